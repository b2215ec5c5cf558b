package app.navigation;

import androidx.fragment.app.h0_2;

import ip.l_2;

import jp.i_2;
import jp.k_2;

import wo.m_2;

import transitions.FragmentTransactions;

/**
 * Shared stateless setup for the collection fragment added by showFragmentWithArgs. It uses the
 * detail transition, not the default one.
 */
public final class RegistrationTransactionInit extends k_2 implements l_2 {
    public static final RegistrationTransactionInit INSTANCE = new RegistrationTransactionInit();

    public RegistrationTransactionInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        h0_2 transaction = (h0_2) obj;
        i_2.f(transaction, "$this$add");
        FragmentTransactions.applyDetailTransition(transaction);
        return m_2.a;
    }
}
