/*
 * List row for a wallet history entry, inflated from item_history_qb, with the four text views and
 * the icon injected by matching view ids. bind reads no data and writes fixed values: a coin label
 * and icon, an empty amount and description, and the literal date pattern text in the date field.
 * The injected views are only set after inflation, so bind must come after it.
 */
package com.evbemex.aoe.ui.itemview.pay;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_history_qb)
public class MyWalletHistoryItemView extends LinearLayout {
    private Context mContenxt;
    @ViewById
    CustomFontTextView date,amount,textType,typeAbout;
    @ViewById
    ImageView icon;
    public MyWalletHistoryItemView(Context context) {
        super(context);
        this.mContenxt=context;
    }

    public void bind() {
        textType.setText("金币");
        icon.setImageResource(R.drawable.icon_gb);
        amount.setText("");
        amount.setTextColor(getResources().getColor(R.color.gain_txt_bg));
        typeAbout.setText("");
        typeAbout.setBackgroundResource(R.drawable.bg_btn_red);
        date.setText("yyyy-MM-dd HH:mm");
    }
}
