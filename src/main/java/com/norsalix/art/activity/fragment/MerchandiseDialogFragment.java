package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.PurchaseRequest;

import kotlin.Unit;

/** A dialog that sells one product: buying it goes to the store and a paid purchase closes the dialog. */
public class MerchandiseDialogFragment extends DialogFragment {
    public void purchase(PurchaseRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        BillingViewModel billing = new ViewModelProvider(activity).get(BillingViewModel.class);
        billing.launchPurchase(activity, request.sku, request.skuType, paid -> {
            if (paid) dismissAllowingStateLoss();
            return Unit.INSTANCE;
        });
    }
}
