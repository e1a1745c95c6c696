/*
 * Subclass whose init_ fills aoeFinder with AOEFinderImpl_.getInstance_(context_). Each
 * getInstance_ call makes a new controller, and rebind swaps the Context and calls
 * AOEFinderImpl_.getInstance_ again with it.
 */
package com.evbemex.aoe.controller;

import android.content.Context;

import com.evbemex.aoe.finder.Impl.AOEFinderImpl_;

public final class FinderController_
    extends FinderController
{

    private Context context_;

    private FinderController_(Context context) {
        context_ = context;
        init_();
    }

    public static FinderController_ getInstance_(Context context) {
        return new FinderController_(context);
    }

    private void init_() {
        aoeFinder = AOEFinderImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
