/*
 * Holds a single function object that applies the detail transition to a FragmentTransaction and
 * returns Unit. NavigationRouter.openArticleView passes it as the setup step when it adds an
 * article fragment.
 */
package app.navigation;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import transitions.FragmentTransactions;

public final class ArticleViewTransactionInit extends Lambda<Object> implements Function1<Object, Object> {
    public static final ArticleViewTransactionInit INSTANCE = new ArticleViewTransactionInit();

    public ArticleViewTransactionInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FragmentTransaction: another type fails the cast, and null fails
        // the non-null check.
        FragmentTransaction transaction = (FragmentTransaction) obj;
        Intrinsics.checkNotNullParameter(transaction, "$this$add");
        FragmentTransactions.applyDetailTransition(transaction);
        return Unit.INSTANCE;
    }
}
