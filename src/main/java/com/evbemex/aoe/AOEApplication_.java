/*
 * Keeps a static reference to the running Application so code without a Context can reach it
 * through getInstance; setForTesting overwrites that reference directly.
 */
package com.evbemex.aoe;


/**
 * Subclass named by the manifest; onCreate records the instance that getInstance returns.
 */
public final class AOEApplication_
    extends AOEApplication
{

    private static AOEApplication INSTANCE_;

    public static AOEApplication getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(AOEApplication application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        // Set before init_ and super.onCreate, so getInstance already returns this object during
        // the rest of startup; until onCreate or setForTesting runs, getInstance returns null.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
