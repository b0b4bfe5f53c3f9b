package com.hz.wzsdk.ui.ui.fragments.customer;

import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * The customer service password: the user types the password given by customer service and gets
 * its reward; the link opens the customer service page.
 */
public class AddCustomerServiceFragment extends GroupPasswordFragment {

    public static AddCustomerServiceFragment newInstance() {
        return new AddCustomerServiceFragment();
    }

    @Override
    protected String getTitle() {
        return "客服暗号";
    }

    @Override
    protected int getPasswordType() {
        // Sent with the check as its type: 2 marks the customer service password, where
        // GroupPasswordFragment sends 1.
        return 2;
    }

    @Override
    protected String getLinkText() {
        return "添加客服";
    }

    @Override
    protected void onLinkClick() {
        // Opens the customer service page instead of looking up the QQ group link.
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "CUSTOMER_SERVICE");
    }
}
