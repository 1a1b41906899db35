/*
 * Signs the user in with a Google account and registers the resulting ID token with the app's
 * backend. onCreate sets up the toolbar, the views and a GoogleSignInClient that asks for an ID
 * token and email. The button starts the Google sign-in activity, and onActivityResult hands the
 * returned task to handleSignInResult, which calls registerAPI with either the account or the
 * ApiException. registerAPI sends the token through FitAppsService; a returned User is stored
 * through SignInViewModel and MainActivity replaces the whole task, while a failure shows
 * mErrorView and brings the form back via showProgress.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.api.FitAppsService;
import com.bridetor.fitnessplan.api.ServiceGenerator;
import com.bridetor.fitnessplan.models.User;
import com.bridetor.fitnessplan.ui.viewmodel.SignInViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult to recognise the result of the sign-in intent.
     */
    private static final int RC_SIGN_IN = 0;
    private GoogleSignInClient mGoogleSignInClient;
    private View mLoginFormView;
    private View mProgressLayoutView;
    private ProgressBar mProgressBarView;
    private TextView mErrorView;
    private SignInViewModel mSignInViewModel;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;

        // The toolbar's up arrow is handled as a back press; any other item goes to the
        // superclass.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);

        mLoginFormView = findViewById(R.id.login_form);
        mProgressLayoutView = findViewById(R.id.progress_view);
        mProgressBarView = findViewById(R.id.progressbar_login);
        mErrorView = findViewById(R.id.sign_in_error);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mSignInViewModel = ViewModelProviders.of(this).get(SignInViewModel.class);

        // requestIdToken uses the google_signin_key string. The ID token it yields is what
        // registerAPI later sends to the backend.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_signin_key))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(getBaseContext(), gso);
        // Signing the client out at once clears any account cached from an earlier sign-in, so a
        // press of the button does not silently reuse it.
        mGoogleSignInClient.signOut();


        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);


        // The button is relabelled by casting its first child to TextView. This depends on
        // SignInButton holding a TextView at index 0; any other child type makes the cast throw.
        TextView tv = (TextView) signInButton.getChildAt(0);
        tv.setText(R.string.sign_in_google);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier error is hidden and the form is swapped for the progress layout
                // before the sign-in activity starts. Its result returns through onActivityResult
                // with RC_SIGN_IN.
                mErrorView.setVisibility(View.GONE);
                showProgress(true);
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in did not succeed. registerAPI therefore gets
     * either the account with a null exception, or a null account with the exception.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            registerAPI(account, null);
        } catch (ApiException e) {
            registerAPI(null, e);
        }
    }

    /**
     * A null account means sign-in failed. In that case e must be non-null, because its status
     * code is appended to the error text.
     */
    private void registerAPI(GoogleSignInAccount account, ApiException e) {
        if (account == null) {
            mErrorView.setText(getBaseContext().getString(R.string.sign_in_failed_try_later) + ". \n" +
                    getBaseContext().getString(R.string.error_code) + ": " + e.getStatusCode());
            mErrorView.setVisibility(View.VISIBLE);
            showProgress(false);
        } else {

            // The request is enqueued, so the callbacks run later on Retrofit's callback executor,
            // which on Android defaults to the main thread. That is what lets them change views
            // directly.
            FitAppsService service = ServiceGenerator.createService(FitAppsService.class, "", "");
            service.register(account.getIdToken()).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    // Retrofit returns a null body for unsuccessful HTTP responses, so a server
                    // error lands here with the generic failure text and no code.
                    User user = response.body();
                    if (user == null) {
                        showProgress(false);
                        mErrorView.setText(getBaseContext().getString(R.string.sign_in_failed_try_later));
                        mErrorView.setVisibility(View.VISIBLE);
                    } else {
                        mSignInViewModel.createOrUpdate(user);
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and everything
                        // below it, so back from MainActivity does not return to sign-in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    // On network failure the error view is shown with the text it last held (at first
                    // the sign-in-failed text), and the form returns for a retry.
                    showProgress(false);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The form and the progress layout are always shown opposite each other: true hides the form
     * and shows progress, false does the reverse.
     */
    private void showProgress(final boolean show) {
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressLayoutView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
