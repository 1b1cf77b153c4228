/*
 * Stand-in for the API gateway's bill summary (https://backend.example + the CMS bill_summary endpoint, as
 * BillPresenter reads it: listInvoice/invoice/invoiceURL, balance, preferredPaymentMethod, billingDebtDetails)
 * and for the bill documents it links (https://isp.example/secure/documents/<id>.pdf), reached through
 * StubServer. It holds each billing account's bills, balance, payment method and debt follow-ups; a summary
 * lists the bills issued between its from and to dates. An account without bills answers as before its first
 * bill. It answers unpaid: a bill's amount is owed until a test changes the balance.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BillServer {
    public static final String SUMMARY = "/backend.example/apps/secure/v1/billing/";
    public static final String DOCUMENTS = "/isp.example/secure/documents/";

    public static final class Bill {
        public final String id;
        public final LocalDate issued;
        public final double total;
        public String frequency = "Monthly";
        public String type = "Original";

        public Bill(String id, LocalDate issued, double total) {
            this.id = id;
            this.issued = issued;
            this.total = total;
        }
    }

    public static final class Account {
        public final List<Bill> bills = new ArrayList<>();
        public double balance;
        public String paymentMethod = "Direct Debit";
        /** Debt follow-ups, by name: the last one taken and the next ones planned, with their dates. */
        public String lastAction;
        public LocalDate lastActionDate;
        public final Map<String, LocalDate> nextActions = new HashMap<>();
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The bill summary requests, as the app sent them (path and query). */
    public final List<String> requests = new ArrayList<>();

    public BillServer(StubServer server) {
        // the signed-in customer of ProfileServer: a home account with two monthly bills, the latest one
        // unpaid, and a second account without a bill yet
        Account home = new Account();
        LocalDate latest = LocalDate.now().minusDays(5);
        home.bills.add(new Bill("INV-2002", latest, 45.50));
        home.bills.add(new Bill("INV-2001", latest.minusMonths(1), 43.20));
        home.balance = -45.50;
        accounts.put("BAK-1001", home);
        accounts.put("BAK-1002", new Account());
        server.handle(SUMMARY, this::summary);
        server.handle(DOCUMENTS, this::document);
    }

    private void summary(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(path + "?" + query);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = accounts.get(path.substring(SUMMARY.length(), path.lastIndexOf('/')));
        Map<String, String> params = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        if (token == null || !token.startsWith("Bearer ") || token.trim().equals("Bearer")) {
            StubServer.respond(exchange, 401, "{\"code\":\"40\",\"message\":\"Unauthorised\",\"errors\":[]}");
        } else if (account == null || !path.endsWith("/billsummary")) {
            StubServer.respond(exchange, 404, "{\"code\":\"44\",\"message\":\"No such billing account\",\"errors\":[]}");
        } else {
            StubServer.respond(exchange, 200, summaryOf(account, LocalDate.parse(params.get("fromDate")), LocalDate.parse(params.get("toDate"))));
        }
    }

    private static String summaryOf(Account account, LocalDate from, LocalDate to) {
        StringBuilder invoices = new StringBuilder();
        for (Bill bill : account.bills) {
            if (bill.issued.isBefore(from) || bill.issued.isAfter(to)) {
                continue;
            }
            invoices.append(invoices.length() == 0 ? "" : ",").append(String.format(
                    "{\"invoiceURL\":\"/secure/documents/%s.pdf\",\"frequency\":\"%s\",\"type\":\"%s\",\"total\":{\"amount\":\"%.2f\"},"
                            + "\"date\":\"%s\",\"invoiceStartDate\":\"%s\",\"invoiceEndDate\":\"%s\",\"billPaymentDueDate\":\"%s\"}",
                    bill.id, bill.frequency, bill.type, bill.total, bill.issued, bill.issued.minusMonths(1),
                    bill.issued.minusDays(1), bill.issued.plusDays(14)));
        }
        String list = invoices.length() == 0 ? "{\"invoice\":{\"invoiceURL\":\"\"}}" : "{\"invoice\":[" + invoices + "]}";
        StringBuilder next = new StringBuilder();
        for (Map.Entry<String, LocalDate> action : account.nextActions.entrySet()) {
            next.append(next.length() == 0 ? "" : ",").append(String.format(Locale.ROOT, "{\"actionName\":\"%s\",\"date\":\"%s\"}",
                    action.getKey(), action.getValue()));
        }
        String debt = String.format(Locale.ROOT, "{\"billingDebtAction\":{%s\"nextFollowupActionList\":{\"followupAction\":[%s]}}}",
                account.lastAction == null ? "" : String.format(Locale.ROOT, "\"lastFollowupAction\":{\"actionName\":\"%s\",\"date\":\"%s\"},",
                        account.lastAction, account.lastActionDate), next);
        return String.format(Locale.ROOT, "{\"listInvoice\":%s,\"balance\":{\"amount\":\"%.2f\"},\"preferredPaymentMethod\":{\"code\":\"%s\"},"
                + "\"billingDebtDetails\":%s}", list, account.balance, account.paymentMethod, debt);
    }

    private void document(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(DOCUMENTS.length());
        for (Account account : accounts.values()) {
            for (Bill bill : account.bills) {
                if (name.equals(bill.id + ".pdf")) {
                    byte[] pdf = pdf(String.format(Locale.ROOT, "Bill %s of %s: %.2f GBP", bill.id, bill.issued, bill.total));
                    exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                    exchange.sendResponseHeaders(200, pdf.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(pdf);
                    }
                    return;
                }
            }
        }
        StubServer.respond(exchange, 404, "{\"code\":\"44\",\"message\":\"No such document\",\"errors\":[]}");
    }

    /** A one-page PDF showing the line of text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 50 750 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
