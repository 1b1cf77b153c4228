/*
 * Implements a one-argument Kotlin function from YourPackage to Boolean whose check depends on
 * kind, which is fixed at construction. The three shared instances cover kinds 0, 1 and 2. Kinds 0
 * and 1 test the package's code list for fixed code strings, kind 2 tests its product name, and
 * any other kind throws NullPointerException.
 */
package unnamed;

import app.model.product.YourPackage;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Package predicates; {@code kind} selects which check is applied.
 */
public final class GamePackageFilter extends Lambda<Boolean> implements Function1<YourPackage, Boolean> {
    public static final GamePackageFilter LEGACY_ID_FILTER = new GamePackageFilter(0);
    public static final GamePackageFilter WILDCARD_ID_FILTER = new GamePackageFilter(1);
    public static final GamePackageFilter PACKAGE_FILTER = new GamePackageFilter(2);

    public final int kind;

    @Override
    public final Boolean invoke(YourPackage obj) {
        switch (this.kind) {
            case 0:
                YourPackage yourPackage = obj;
                Intrinsics.checkNotNullParameter(yourPackage, "it");
                List<String> sCode = yourPackage.getSCode();
                // Kind 0 is true when the code list holds either of two codes; a null list gives
                // false rather than an error.
                if (sCode == null || !sCode.contains("S0309824")) {
                    List<String> otherSCode = yourPackage.getSCode();
                    return otherSCode != null && otherSCode.contains("S0146404");
                }
                return true;

            case 1:
                YourPackage yourPackage2 = obj;
                Intrinsics.checkNotNullParameter(yourPackage2, "it");
                List<String> sCode2 = yourPackage2.getSCode();
                // List.contains matches by equality, so only an entry equal to this exact literal
                // counts; a null list gives false.
                return sCode2 != null ? sCode2.contains("S*******") : false;

            case 2:
                YourPackage yourPackage3 = obj;
                Intrinsics.checkNotNullParameter(yourPackage3, "it");
                // Compared ignoring case, so a lower-case name also matches; a null product name
                // gives false.
                return StringsKt.equals(yourPackage3.getProductName(), "PKG_GAMING", true);

            default:
                throw null;
        }

    }

    public GamePackageFilter(int i) {
        super(1);
        this.kind = i;
    }
}
