/*
 * Stand-in for the maker's megowallet module (not in this project, served by no registry): the
 * cart screen, one row per line (name, quantity, line price) and the total. It changes nothing, so
 * it answers RESULT_OK with "ifRefreshed" false.
 */
package com.syrofen.megowallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megowallet.slave.cart_database.CartItem;

import java.util.Locale;

public class CartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MegoCartController cart = MegoCartController.getInstance(this);
        LinearLayout lines = new LinearLayout(this);
        lines.setOrientation(LinearLayout.VERTICAL);
        String currency = "";
        for (CartItem item : cart.getWholeCartItems()) {
            currency = item.currencyType != null ? item.currencyType : "";
            TextView line = new TextView(this);
            line.setText(String.format(Locale.US, "%s x%d %s%.2f", item.itemName, item.quantity, currency, item.price * item.quantity));
            lines.addView(line);
        }
        TextView total = new TextView(this);
        total.setText(String.format(Locale.US, "Total: %d items, %s%.2f", cart.getTotalCartItem(), currency, cart.getTotalPrice()));
        lines.addView(total);
        setContentView(lines);
        Intent result = new Intent();
        result.putExtra("ifRefreshed", false);
        result.putExtra("ifaddressset", false);
        result.putExtra("isPaymentSuccess", false);
        setResult(RESULT_OK, result);
    }
}
