/*
 * Shows a dialog with one checkable item that mirrors the activity's auto sync switch, taking the
 * switch's label and checked state when shown. Ticking the item sets the switch, so the switch's
 * own change handling runs. show() needs the activity's current layout to hold that switch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.quasavio.screenrecorder.video.R;

public class SyncOptionsDialog {

	private final Activity activity;

	public SyncOptionsDialog(Activity activity) {
		this.activity = activity;
	}

	// Auto sync, in step with the screen's switch, which stores it.
	public void show() {
		final CompoundButton autoSyncSwitch = activity.findViewById(R.id.turn_on_auto_switch);
		new AlertDialog.Builder(activity).setTitle(R.string.sync_options).setMultiChoiceItems(new CharSequence[]{autoSyncSwitch.getText()},
				new boolean[]{autoSyncSwitch.isChecked()}, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// Only the switch is changed here, so the switch's listener stays the one
						// place that reacts to the change.
						autoSyncSwitch.setChecked(isChecked);
					}
				}).show();
	}
}
