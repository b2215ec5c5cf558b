package qe;

import com.android.billingclient.api.PurchaseHistoryRecord;

import kotlin.jvm.functions.Function1;

/** Formats a purchase record as one <cid> element per product it bought. */
public final class IssueFormatter implements Function1<PurchaseHistoryRecord, CharSequence> {
    public static final IssueFormatter INSTANCE = new IssueFormatter();

    @Override
    public CharSequence invoke(PurchaseHistoryRecord record) {
        StringBuilder sb = new StringBuilder();
        for (String product : record.a()) {
            sb.append("<cid>").append(product).append("</cid>");
        }
        return sb;
    }
}
