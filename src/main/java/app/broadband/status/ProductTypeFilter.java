/*
 * Stream predicate matching products of one type. It uses the raw Predicate, so a non-Product
 * argument throws ClassCastException.
 */
package app.broadband.status;

import app.broadband.product.Product;
import app.broadband.product.ProductType;

import java.util.function.Predicate;

public final class ProductTypeFilter implements Predicate { public final ProductType type;
    @Override public final boolean test(Object product) { return ((Product) product).type == type; }
    public ProductTypeFilter(ProductType type) { this.type = type;}
}
