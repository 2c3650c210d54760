/*
 * Inflates each layout named in a table and checks that each listed id is found with the listed
 * view class. It then checks the enter and exit animations that three window styles name, and the
 * floating flag and animation style of the loading-window style. Ids are looked up by name through
 * reflection on the R classes.
 */
package com.obterex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import com.obterex.sdk.payment.thirdparty.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	// each layout, then the ids that it holds, each with its view type
	private static final String[][] LAYOUTS = {
		{ "fp__account_account_mismatch", "fp__account_bound_account_mismatch_alert TextView", "fp__account_bound_use_current_account_button Button", "fp__account_bound_switch_account_button Button" },
		{ "fp__account_back_button", "com_obterex_sdk_account_back_button ImageButton" },
		{ "fp__account_bind_account", "fp__account_switch_account_button Button", "fp__account_bind_form LinearLayout", "fp__account_fpid TextView", "fp__account_bind_with_sns TextView", "fp__account_bind_fb_large_button Button", "fp__account_bind_gp_large_button Button", "fp__account_bind_fb_small_button Button", "fp__account_bind_gp_small_button Button", "fp__account_bind_email_clickable TextView", "fp__account_bind_failed LinearLayout", "fp__account_bind_failed_reason TextView" },
		{ "fp__account_bind_account_with_email", "fp__account_email_field EditText", "fp__account_password_field EditText", "fp__account_confirm_password_field EditText", "fp__account_bind_with_email_button Button" },
		{ "fp__account_bound_account", "fp__account_cancel_button Button", "fp__account_confirm_switch_button Button" },
		{ "fp__account_change_password", "fp__account_old_password_field EditText", "fp__account_new_password_field EditText", "fp__account_re_enter_new_password_field EditText", "fp__account_change_password_button Button" },
		{ "fp__account_close_button", "fp__account_close_button ImageButton" },
		{ "fp__account_email_login", "fp__account_email_field EditText", "fp__account_password_field EditText", "fp__account_email_login_button Button", "fp__account_reset_password_clickable TextView" },
		{ "fp__account_login_welcome", "fp__account_login_welcome_msg TextView" },
		{ "fp__account_main_login", "fp__account_express_login_button Button", "fp__account_fb_large_login_button Button", "fp__account_gp_large_login_button Button", "fp__account_social_play_with LinearLayout", "fp__account_fb_small_login_button Button", "fp__account_gp_small_login_button Button", "fp__account_register_clickable TextView", "fp__account_email_login_clickable TextView" },
		{ "fp__account_register", "fp__account_email_field EditText", "fp__account_password_field EditText", "fp__account_confirm_password_field EditText", "fp__account_register_button Button" },
		{ "fp__account_reset_password", "fp__account_reset_form LinearLayout", "fp__account_reset_email_field EditText", "fp__account_reset_button Button", "fp__account_reset_result TextView", "fp__account_reset_failed LinearLayout", "fp__account_reset_failed_reason TextView" },
		{ "fp__account_switch_account", "fp__account_confirm_switch_button Button", "fp__account_cancel_button Button" },
		{ "fp__account_switch_to_bound_account", "fp__account_bound_switch_alert TextView", "fp__account_bound_quick_play_anyway_button Button", "fp__account_bound_play_with_bound_account_button Button", "fp__account_bound_info TextView" },
		{ "fp__account_user_center", "fp__account_fanpage_button Button", "fp__account_bind_account_button Button", "fp__account_support_button Button", "fp__account_logout_clickable TextView" },
		{ "fp__logo", "app_logo ImageView" },
		{ "fp__payment_thirdparty_gateway_list_layout", "fp__payment_thirdparty_gateway_icon ImageView", "fp__payment_thirdparty_gateway_title TextView" },
		{ "fp__payment_thirdparty_loading_layout" },
		{ "fp__payment_thirdparty_main", "fp__payment_thirdparty_main_frame LinearLayout", "fp__payment_env_notice LinearLayout", "fp__payment_env_textview TextView", "fp__payment_country_code_textview TextView", "fp__payment_back_layout LinearLayout", "fp__payment_back_button ImageButton", "fp__payment_close_layout LinearLayout", "fp__payment_close_button ImageButton", "fp__payment_gateways_listview ListView", "fp__payment_packages_listview ListView" },
		{ "fp__payment_thirdparty_package_list_layout", "fp__payment_thirdparty_package_icon ImageView", "fp__payment_thirdparty_package_title TextView", "fp__payment_thirdparty_package_subtitle TextView", "fp__payment_thirdparty_package_special TextView" },
		{ "fp__payment_thirdparty_webbrowser", "textView_webtitle TextView", "fp__payment_thirdparty_loadingpanel LinearLayout", "fp__payment_thirdparty_webpageloading ProgressBar", "webView WebView" },
	};

	/**
	 * The application context serves both R classes, since ids from either are resolved through
	 * its resources.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eachLayoutInflatesHoldingItsIdsWithTheirViewTypes() throws Exception {
		// Each row is the layout name, then "idName ViewClass" entries. A row with only a name,
		// like fp__payment_thirdparty_loading_layout, is only checked to inflate without error.
		for (String[] layout : LAYOUTS) {
			// The name prefix picks the R class. fp__payment_thirdparty_main uses the payment R,
			// while fp__logo falls to the account R, so that row's ids must be account R constants
			// too.
			Class<?> r = layout[0].startsWith("fp__payment_") ? R.class : com.obterex.sdk.account.R.class;
			// With a null parent, the root's layout_ attributes are not turned into layout params,
			// which does not affect the id lookups below.
			View root = LayoutInflater.from(context).inflate(constant(r, "layout", layout[0]), null);
			for (int i = 1; i < layout.length; i++) {
				// Splits on a single space: "fp__account_email_field EditText" gives the id name
				// and "EditText".
				String[] view = layout[i].split(" ");
				// findViewById searches the whole tree, the root included, so an id listed for a
				// layout may sit at any depth.
				View found = root.findViewById(constant(r, "id", view[0]));
				assertNotNull(layout[0] + " holds " + view[0], found);
				// Compares exact simple class names, so a subclass of the listed type would not
				// match.
				assertEquals(layout[0] + ": " + view[0], view[1], found.getClass().getSimpleName());
			}
		}
	}

	@Test
	public void eachStyleGivesTheWindowAnimationsItNames() {
		// Each row holds a style, then the enter animation and the exit animation it should name.
		int[][] styles = {
			{ com.obterex.sdk.account.R.style.fp__account_login_welcome_popup_slide,
				com.obterex.sdk.account.R.anim.fp__account_login_welcome_slide_in,
				com.obterex.sdk.account.R.anim.fp__account_login_welcome_slide_out },
			{ R.style.AnimationGeneralWindow, R.anim.fp__payment_general_window_appear, R.anim.fp__payment_general_window_disappear },
			{ R.style.AnimationLoadingWindow, R.anim.fp__payment_loading_window_appear, R.anim.fp__payment_loading_window_disappear },
		};
		for (int[] style : styles) {
			// The returned values follow the order of the attribute array, so index 0 is the enter
			// animation and index 1 is the exit animation.
			TypedArray animations = context.obtainStyledAttributes(style[0],
					new int[] { android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation });
			// The default of 0 is what comes back when the style lacks the attribute, and it never
			// equals a real animation id, so a missing entry fails.
			assertEquals(style[1], animations.getResourceId(0, 0));
			assertEquals(style[2], animations.getResourceId(1, 0));
		}
		// Links the loading window style to the animation style checked above, through
		// windowAnimationStyle.
		TypedArray loading = context.obtainStyledAttributes(R.style.StyleLoadingWindow,
				new int[] { android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle });
		// The false default makes a style without windowIsFloating fail.
		assertTrue("a dialog theme", loading.getBoolean(0, false));
		assertEquals(R.style.AnimationLoadingWindow, loading.getResourceId(1, 0));
	}

	/**
	 * Builds the nested class's binary name, for example
	 * com.obterex.sdk.payment.thirdparty.R$layout, and reads the named static field. An unknown
	 * name throws NoSuchFieldException and fails the test instead of yielding an id.
	 */
	private static int constant(Class<?> r, String type, String name) throws Exception {
		return Class.forName(r.getName() + "$" + type).getField(name).getInt(null);
	}
}
