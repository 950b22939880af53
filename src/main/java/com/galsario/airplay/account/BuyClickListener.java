package com.galsario.airplay.account;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

    final ActivationDialog owner;

    BuyClickListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
    }

}
