// Stand-in for the third-party rate dialog that the app knows as i.a.a.a_2: the framework's AlertDialog
// with a title, a message and two buttons, each calling its listener with its view.
package i.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class a_2 extends AlertDialog {

    private View.OnClickListener positive, negative;

    public a_2(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        positive = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
        negative = listener;
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_POSITIVE).setOnClickListener(positive);
        getButton(BUTTON_NEGATIVE).setOnClickListener(negative);
    }
}
