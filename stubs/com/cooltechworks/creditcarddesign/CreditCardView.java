// Stand-in for the cooltechworks CreditCardView: a plain card face that shows the number, holder
// name, expiry and CVV as they are entered. No flip animation or card-brand artwork.
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each setter writes straight to a plain TextView, so a null or empty value leaves that line's
 * hint showing.
 */
public class CreditCardView extends LinearLayout {

    private final TextView cardNumberView;
    private final TextView cardHolderNameView;
    private final TextView cardExpiryView;
    private final TextView cvvView;

    public CreditCardView(Context context) {
        this(context, null);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (getBackground() == null) {
            setBackgroundColor(0xFF37474F);
        }
        cardNumberView = addLine(context, "XXXX XXXX XXXX XXXX");
        cardHolderNameView = addLine(context, "");
        cardExpiryView = addLine(context, "MM/YY");
        cvvView = addLine(context, "");
    }

    private TextView addLine(Context context, String hint) {
        TextView line = new TextView(context);
        line.setTextColor(Color.WHITE);
        line.setHintTextColor(0x99FFFFFF);
        line.setHint(hint);
        addView(line);
        return line;
    }

    /**
     * Shown in groups of four digits.
     */
    public void setCardNumber(String cardNumber) {
        // Non-digits are dropped before grouping, e.g. "4111-1111-1111-1111" shows as "4111 1111
        // 1111 1111".
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        cardNumberView.setText(grouped);
    }

    public void setCardHolderName(String cardHolderName) {
        cardHolderNameView.setText(cardHolderName);
    }

    public void setCardExpiry(String cardExpiry) {
        cardExpiryView.setText(cardExpiry);
    }

    public void setCVV(String cvv) {
        cvvView.setText(cvv);
    }
}
