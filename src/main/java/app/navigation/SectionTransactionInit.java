/*
 * Holds a single function object that applies the default fragment transition to a
 * FragmentTransaction and returns Unit. NavigationRouter.openSectionWithKey passes it as the setup
 * step when it adds a section fragment.
 */
package app.navigation;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import transitions.FragmentTransactions;

public final class SectionTransactionInit extends Lambda<Object> implements Function1<Object, Object> {
    public static final SectionTransactionInit INSTANCE = new SectionTransactionInit();

    public SectionTransactionInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FragmentTransaction: another type fails the cast, and null fails
        // the non-null check.
        FragmentTransaction transaction = (FragmentTransaction) obj;
        Intrinsics.checkNotNullParameter(transaction, "$this$add");
        FragmentTransactions.applyDefaultTransition(transaction);
        return Unit.INSTANCE;
    }
}
