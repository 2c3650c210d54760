/*
 * Puts the account login layout into a Robolectric activity and the payment main layout into a
 * dialog whose gateway list gets two rows. It then prints each view tree and one error string.
 */
package com.obterex.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.obterex.sdk.payment.thirdparty.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The README's example, run by mvn -q test -Dtest=Example: both SDK parts' screens, shown under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void showScreens() {
		// setup() drives the activity through its start-up lifecycle, so it can take a content
		// view straight away.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(com.obterex.sdk.account.R.layout.fp__account_main_login);
		System.out.println("Account main login screen:");
		// The content frame's first child is the root of the layout set just above.
		print(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), "  ");

		Dialog window = new Dialog(activity);
		window.setContentView(R.layout.fp__payment_thirdparty_main);
		window.getWindow().setWindowAnimations(R.style.AnimationGeneralWindow);
		ListView gateways = window.findViewById(R.id.fp__payment_gateways_listview);
		// The adapter inflates the row layout for each item and writes the string into the view
		// with the title id, so that id must name a TextView in the row layout.
		gateways.setAdapter(new ArrayAdapter<>(activity, R.layout.fp__payment_thirdparty_gateway_list_layout,
				R.id.fp__payment_thirdparty_gateway_title, List.of("Credit card", "Bank transfer")));
		window.show();
		// Running the main looper's queued work lets the shown dialog lay out, so the list has
		// built its rows before the tree is printed.
		ShadowLooper.idleMainLooper();
		System.out.println("Payment main window:");
		print(window.findViewById(R.id.fp__payment_thirdparty_main_frame), "  ");

		System.out.println("fp__error_1101: " + activity.getString(R.string.fp__error_1101));
	}

	/**
	 * Depth-first walk. A view without an id is not printed and adds no indent, but its children
	 * are still visited, so an unnamed LinearLayout holding a named Button shows only the Button,
	 * at the parent's indent.
	 */
	private static void print(View view, String indent) {
		if (view.getId() != View.NO_ID) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
					+ " (" + view.getClass().getSimpleName() + ")" + text);
			indent += "  ";
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
