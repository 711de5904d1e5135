/*
 * Stand-in for ACProgressFlower (cc.cloudist.acplibrary), which no registry serves: a dialog with
 * a spinning progress view and the builder's text in its theme colour, on a dark panel. It has
 * only the members that TranslatorBackgroundTask calls.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(48, 48, 48, 48);
        panel.setBackgroundColor(Color.DKGRAY);
        // A platform `ProgressBar` spins here, whereas the library draws its own flower of petals.
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        panel.addView(spinner);
        TextView label = new TextView(builder.context);
        label.setText(builder.text);
        label.setTextColor(builder.themeColor);
        panel.addView(label);
        setContentView(panel);
    }

    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Accepted only: the spinner here always turns the same way.
         */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
