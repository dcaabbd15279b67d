// Stand-in for the ads SDK's banner view (an ad service is not rebuilt here): a plain grey
// placeholder that shows where the banner sits; loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFBDBDBD);
    }

    public void loadAd(AdRequest adRequest) {
        setVisibility(VISIBLE);
    }
}
