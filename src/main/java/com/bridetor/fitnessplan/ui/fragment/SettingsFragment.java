/*
 * Builds the settings screen from a SettingsViewModel shared with the host activity. A LiveData
 * observer copies whatever settings the view model publishes into the switches and labels. Switch
 * toggles, row taps and dialog confirmations write back through the view model's setters. The
 * screen also handles sign-out, account deletion through a Retrofit call, and a language picker
 * delegated to LanguageClickListener. It also offers an in-app purchase that removes ads, using an
 * ActivityCheckout that is started in onCreateView, fed results in onActivityResult and stopped in
 * onDestroy.
 */
package com.bridetor.fitnessplan.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dorderix.supads.activity.AboutActivity;
import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.api.FitAppsService;
import com.bridetor.fitnessplan.api.ServiceGenerator;
import com.bridetor.fitnessplan.databinding.FragmentSettingsBinding;
import com.bridetor.fitnessplan.models.UserSettings;
import com.bridetor.fitnessplan.ui.activity.InfoActivity;
import com.bridetor.fitnessplan.ui.activity.MainActivity;
import com.bridetor.fitnessplan.ui.activity.SignInActivity;
import com.bridetor.fitnessplan.ui.viewmodel.SettingsViewModel;
import com.bridetor.fitnessplan.utils.LocaleUtils;
import com.bridetor.fitnessplan.utils.UserUtils;
import com.bridetor.fitnessplan.utils.Utils;
import com.onesignal.OneSignal;
import com.yarolegovich.lovelydialog.LovelyCustomDialog;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends BaseFragment {

    public static final String DEFAULT_TIME = "8:00";
    /**
     * Created only when ads are not yet removed and the user is not a guest; otherwise it stays
     * null, which onDestroy checks before stopping it.
     */
    private ActivityCheckout mCheckout;
    private FragmentSettingsBinding binding;
    /**
     * Language key read from "language" in the default shared preferences, or the current locale's
     * language code when nothing was stored; used to find the picker's starting position.
     */
    private String mOldLang;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        // Scoped to the activity rather than the fragment, so this fragment gets the same
        // SettingsViewModel instance as anything else in that activity asking for it.
        SettingsViewModel viewModel = ViewModelProviders.of(getActivity()).get(SettingsViewModel.class);
        final LiveData<UserSettings> settingsLiveData = viewModel.observeSettings();

        // Initial switch states are set before any change listener is attached below, so these
        // calls do not write back to the view model. Flags are ints where 1 means on; 0 or any
        // other value shows as off.
        binding.switchNotification.setChecked(viewModel.getSettings().getNotification() == 1);
        binding.switchSound.setChecked(viewModel.getSettings().getSound() == 1);
        binding.switchPush.setChecked(viewModel.getSettings().getPush() == 1);
        binding.switchLaps.setChecked(viewModel.getSettings().getMoreLapsSuggestion() == 1);
        binding.switchAutoStart.setChecked(viewModel.getSettings().getStartTrainingAfterRest() == 1);

        // Tied to the view lifecycle, so it stops with the view even though the view model
        // outlives it. setChecked only notifies a switch listener when the state actually changes,
        // and in that case the listener writes the same stored value back.
        settingsLiveData.observe(getViewLifecycleOwner(), new Observer<UserSettings>() {
            @Override public void onChanged(@Nullable UserSettings settings) {
                binding.switchNotification.setChecked(settings.getNotification() == 1);
                // The notification time row is visible only while the notification flag is
                // non-zero.
                binding.notificationTimeBox.setVisibility(settings.getNotification()== 0 ? View.GONE
                        : View.VISIBLE);


                binding.switchSound.setChecked(settings.getSound() == 1);
                binding.switchPush.setChecked(settings.getPush() == 1);

                // The timeout value is used twice, once as the quantity that selects the plural
                // form of i_seconds and once as the number formatted into it.
                binding.timeoutSetting.setText(
                        getContext().getResources().getQuantityString(R.plurals.i_seconds,
                                settings.getTimeout(), settings.getTimeout()));
                // Hour and minute are zero-padded to two digits, so hour 8 and minute 5 display as
                // 08:05; the app's current locale is passed so the digits are formatted for that
                // locale.
                binding.notificationTimeSetting.setText(
                        String.format(LocaleUtils.getCurrentLocale(getContext()), "%02d:%02d",
                                settings.getNotificationHour(),
                                settings.getNotificationMinute()));

                binding.switchLaps.setChecked(settings.getMoreLapsSuggestion() == 1);
                binding.switchAutoStart.setChecked(settings.getStartTrainingAfterRest() == 1);
            }
        });
        binding.switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setNotification(binding.switchNotification.isChecked() ? 1 : 0);
            }
        });
        binding.switchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setSound(binding.switchSound.isChecked() ? 1 : 0);
            }
        });

        binding.switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(CompoundButton buttonView,
                                                   boolean isChecked) {
                viewModel.setPush(binding.switchPush.isChecked() ? 1 : 0);
                // Besides storing the flag, the OneSignal subscription is switched on or off to
                // match, so push delivery follows the switch.
                OneSignal.setSubscription(binding.switchPush.isChecked());
            }
        });
            binding.notificationSettingBox.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Tapping anywhere on the row toggles the switch and stores the new value, the
                    // same result as tapping the switch itself.
                    boolean isChecked = !binding.switchNotification.isChecked();
                    binding.switchNotification.setChecked(isChecked);
                    viewModel.setNotification(isChecked ? 1 : 0);
                }
            });
            binding.soundSettingBox.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    Boolean isChecked = !binding.switchSound.isChecked();
                    binding.switchSound.setChecked(isChecked);
                    viewModel.setSound(isChecked ? 1 : 0);
                }
            });

        binding.timeoutSettingBox.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                View timeout =
                        getLayoutInflater().inflate(R.layout.settings_dropdown, null);

                final NumberPicker numberPicker =
                        timeout.findViewById(R.id.numberPicker);
                // The picker runs from 5 to 100 with wrapping off, so scrolling stops at either
                // end instead of jumping from 100 back to 5.
                numberPicker.setMaxValue(100);
                numberPicker.setMinValue(5);
                numberPicker.setValue(viewModel.getSettings().getTimeout());
                numberPicker.setWrapSelectorWheel(false);

                final LovelyCustomDialog dialog =
                        new LovelyCustomDialog(getContext());
                dialog.setView(timeout)
                        .setTopColorRes(R.color.colorPrimary)
                        .setTitle(getContext().getString(R.string.timeout))
                        .setListener(R.id.ld_btn_yes, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // The timeout is saved only from the confirm button's listener;
                                // the picker value is not stored while it is being scrolled.
                                viewModel.setTimeout(numberPicker.getValue());
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
            // The sign-out row is hidden when the view model reports a guest.
            binding.signOutBox.setVisibility(
                    viewModel.isGuest() ? View.GONE: View.VISIBLE);

        binding.signOutBox.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // With setCancelable(false), the dialog closes only through its yes or no
                    // button, not through back or an outside tap.
                    new LovelyStandardDialog(getActivity())
                            .setTopColorRes(R.color.colorPrimary)
                            .setButtonsColorRes(R.color.colorPrimary)
                            .setIcon(R.drawable.ic_info_outline_white_36dp)
                            .setMessage(R.string.are_you_sure)
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        viewModel.signOut();
                                          // NEW_TASK together with CLEAR_TASK discards the current
                                          // back stack, including this settings screen, so
                                          // MainActivity becomes the only activity and back cannot
                                          // return here.
                                          Intent intent = new Intent(getContext(), MainActivity.class);
                                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                           startActivity(intent);

                                }
                            })
                            .setNegativeButton(R.string.no, null)
                            .show();
                }
            });
        // Sets the initial visibility from the current snapshot; the observer updates it after
        // that.
        binding.notificationTimeBox.setVisibility(
                viewModel.getSettings().getNotification()== 0 ? View.GONE : View.VISIBLE);

            binding.notificationTimeBox.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    View view =
                            getLayoutInflater().inflate(R.layout.settings_timepicker, null);

                    final TimePicker tp = view.findViewById(R.id.timePicker);
                    // setCurrentHour takes 0–23 whatever the display mode; the 24-hour view makes
                    // the picker show the same hour numbers as the HH:MM label.
                    tp.setIs24HourView(true);
                    tp.setCurrentHour(viewModel.getSettings().getNotificationHour());
                    tp.setCurrentMinute(viewModel.getSettings().getNotificationMinute());

                    final LovelyCustomDialog dialog =
                            new LovelyCustomDialog(getContext());
                    dialog.setView(view)
                            .setTopColorRes(R.color.colorPrimary)
                            .setTitle(getContext().getString(R.string.notification_time))
                            .setListener(R.id.ld_btn_yes, new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    viewModel.setNotificationTime(tp.getCurrentHour(), tp.getCurrentMinute());
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

            // The remove-ads row is shown only while the stored flag says ads have not been
            // removed, and no checkout or click handling is set up once they have.
            binding.removeAdBox.setVisibility(
                    Utils.isAdRemoved(getContext()) ? View.GONE : View.VISIBLE);

            // Remove ads button logic
            if (!Utils.isAdRemoved(getContext())) {

                // Checkout is started only for signed-in users, because guests get a sign-in
                // prompt instead of a purchase.
                if (!viewModel.isGuest()) {
                    Billing billing = MyApplication.get(getActivity()).getBilling();
                    // forActivity binds the billing object kept by the application to the host
                    // activity, and start() has to run before a purchase flow can be launched on
                    // this checkout.
                    mCheckout = Checkout.forActivity(getActivity(), billing);
                    mCheckout.start();
                }

                binding.removeAdBox.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View v) {
                        // Guests are offered a sign-in dialog that opens SignInActivity on OK
                        // rather than a purchase flow.
                        if (viewModel.isGuest()) {
                            new LovelyStandardDialog(getActivity())
                                    .setTopColorRes(R.color.colorPrimary)
                                    .setButtonsColorRes(R.color.colorPrimary)
                                    .setIcon(R.drawable.ic_info_outline_white_36dp)
                                    .setMessage(R.string.to_remove_ads_you_need_to_sign_in)
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok,
                                            new View.OnClickListener() {
                                                @Override public void onClick(View v) {

                                                    Intent intent =
                                                            new Intent(getContext(), SignInActivity.class);
                                                    startActivity(intent);
                                                }
                                            })
                                    .setNegativeButton(R.string.no, null)
                                    .show();
                        } else {
                            // Any earlier purchase flow is destroyed first so that a repeated tap
                            // starts cleanly. The in-app product id is "removeads", and the result
                            // goes to PurchaseListener.
                            mCheckout.destroyPurchaseFlow();
                            mCheckout.startPurchaseFlow(ProductTypes.IN_APP, "removeads",
                                    null,
                                    new PurchaseListener());
                        }
                    }
                });
            }

            mOldLang = PreferenceManager.getDefaultSharedPreferences(
                    getContext()).getString("language", null);

            // When no language was stored yet, the current locale's language code is stored, so
            // the saved value and the picker's preselection agree from the first visit.
            if (mOldLang == null) {
                mOldLang = LocaleUtils.getCurrentLocale(getContext()).getLanguage();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                sp.edit().putString("language", mOldLang).commit();
            }
        // These are the keys the confirm step saves, in spinner order. For example, if mOldLang
        // equals the second key, indexOf returns 1 and the spinner opens on its second entry.
        final String[] languagesKeys = getResources().getStringArray(R.array.languages_values);

        final List<String> list = new ArrayList<>(Arrays.asList(languagesKeys));
        int pos = list.indexOf(mOldLang);

        if (pos == -1) {
        }
        binding.languageBox.setOnClickListener(new LanguageClickListener(this, pos, languagesKeys));

            // As with sign-out, the remove-account row is hidden for guests.
            binding.removeAccountBox.setVisibility(
                    viewModel.isGuest() ? View.GONE: View.VISIBLE);

            binding.removeAccountBox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    new LovelyStandardDialog(getActivity())
                            .setTopColorRes(R.color.colorPrimary)
                            .setButtonsColorRes(R.color.colorPrimary)
                            .setIcon(R.drawable.ic_info_outline_white_36dp)
                            .setMessage(R.string.are_you_sure)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                    new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            // The content is hidden behind the loading view while
                                            // the delete request runs; onFailure restores both
                                            // views.
                                            binding.loading.setVisibility(View.VISIBLE);
                                            binding.container.setVisibility(View.GONE);
                                            String token = viewModel.getCurrentUser().getToken();
                                            // The service is created for this one call with the
                                            // current user's token and the id from UserUtils.
                                            FitAppsService service = ServiceGenerator.createService(
                                                    FitAppsService.class,
                                                    token, UserUtils.id(getContext()));

                                            Call<Boolean> call = service.deleteUser();
                                            // enqueue runs the request off the main thread; on
                                            // Android, Retrofit delivers both callbacks on the
                                            // main thread, so they can update views directly.
                                            call.enqueue(new Callback<Boolean>() {
                                                @Override public void onResponse(Call<Boolean> call,
                                                                                 Response<Boolean> response) {
                                                    // A non-2xx response is routed through onFailure
                                                    // with a null Throwable; that method never reads the
                                                    // Throwable and only restores the screen and shows
                                                    // the removal error.
                                                    if (!response.isSuccessful()) {
                                                        onFailure(call, null);
                                                        return;
                                                    }
                                                    settingsLiveData.removeObservers(SettingsFragment.this);

                                                    // Local account data is cleared only after the
                                                    // server reports success. The user is then signed
                                                    // out and sent to a fresh MainActivity task, the
                                                    // same way as with sign-out.
                                                    viewModel.removeAccount();

                                                    viewModel.signOut();
                                                    Intent intent = new Intent(getContext(), MainActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }

                                                @Override public void onFailure(Call<Boolean> call,
                                                                                 Throwable t) {
                                                    binding.loading.setVisibility(View.GONE);
                                                    binding.container.setVisibility(View.VISIBLE);
                                                    Utils.showMessage(getContext(),
                                                            getString(R.string.problem_with_removal));
                                                }
                                            });
                                        }
                                    })
                            .setNegativeButton(R.string.no, null)
                            .show();
                }
            });

        binding.privacyBox.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
            }
        });

        binding.infoBox.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                Intent intent = new Intent(getContext(), InfoActivity.class);
                startActivity(intent);
            }
        });

            // The laps and auto-start listeners are attached after their switches were first set,
            // so like the others they fire only on later changes and write 1 or 0.
            binding.switchLaps.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            viewModel.setLaps(binding.switchLaps.isChecked() ? 1 : 0);
                        }
                    });

            binding.switchAutoStart.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            viewModel.setAutoStart(binding.switchAutoStart.isChecked() ? 1 : 0);
                        }
                    });
        return binding.getRoot();
    }

    /**
     * Only onSuccess is overridden; errors and cancellations fall through to the empty handlers of
     * EmptyRequestListener, leaving the row visible.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override public void onSuccess(@Nonnull Purchase purchase) {
            // The row is hidden at once and the flag is stored, so the next time this screen is
            // created it skips both the row and the checkout setup.
            binding.removeAdBox.setVisibility(View.GONE);
            Utils.markAdRemoved(getContext(), true);
        }
    }

    /**
     * Activity results are forwarded to the checkout so it can complete a purchase flow started
     * from the remove-ads row.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(getTag(), "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The null check covers guests and users who already removed ads, for whom the checkout
        // was never created.
        if (mCheckout != null){
            mCheckout.stop();
        }

    }
}
