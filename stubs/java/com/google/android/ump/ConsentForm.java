// Stand-in for the User Messaging Platform's ConsentForm: the consent form (never required here).
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
