/*
 * Keeps a phone-number field and a flag image in step with the country whose calling code starts
 * the typed number. After each edit, the text watcher puts a leading '+' if one is missing and
 * looks the country up by the first digits, checking the preferred countries before the full
 * parser list. It then updates the flag and, when the field is empty or a country is set by code,
 * shows an example mobile number as the hint. The shared changingPhone flag stops the handler's
 * own text edits from re-entering the watcher. isValid parses the entered text against the
 * selected country's region.
 */
package com.teldano.android.settings.account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldano.android.R;
import com.teldano.android.utils.country.parser.LocalCountry;
import com.teldano.android.utils.country.parser.LocalCountryParser;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.List;

public class PhoneEnteringHandler {
    private final PhoneNumberUtil mPhoneUtil;
    private final Context context;
    private final EditText mTvSelectedCountry;
    private final ImageView mIvSelectedCountry;
    private final List<LocalCountry> mPreferredCountries;
    private LocalCountry mSelectedLocalCountry;
    /**
     * True while this class rewrites the field itself, so afterTextChanged ignores those edits
     * instead of recursing.
     */
    private boolean changingPhone = false;
    private final LocalCountryParser countryParser;
    public PhoneEnteringHandler(Context context, EditText tvSelectedCountry,
                                ImageView ivSelectedCountry, List<LocalCountry> preferredBookingCountries) {
        this.context = context;
        mPhoneUtil = PhoneNumberUtil.createInstance(context);

        mTvSelectedCountry = tvSelectedCountry;
        mIvSelectedCountry = ivSelectedCountry;
        mPreferredCountries = preferredBookingCountries;

        // The listener is attached before countryParser is assigned, but no text event can fire
        // until the constructor returns.
        addTextChangedListener(context, tvSelectedCountry);
        countryParser = new LocalCountryParser(context);
    }

    /**
     * Any parse failure yields null in getPhoneNumber, so unparsable text counts as invalid.
     */
    public boolean isValid() {
        Phonenumber.PhoneNumber phoneNumber = getPhoneNumber();
        return phoneNumber != null && mPhoneUtil.isValidNumber(phoneNumber);
    }

    /**
     * A country that is not found leaves the selection, flag and text unchanged.
     */
    public void setCountryForNameCode(String countryNameCode) {
        LocalCountry country = getByNameCodeFromAllCountries(countryNameCode);

        if(country != null) {
            setSelectedCountry(context, country, true);
        }
    }

    public String getEnteredPhone() {
        return mTvSelectedCountry.getText().toString();
    }
    public LocalCountry getSelectedCountry(){
        return mSelectedLocalCountry;
    }

    /**
     * With forceSetHint true, setPhoneNumberHint clears any typed number and replaces the hint.
     * With false, which is how the watcher calls it, the hint is only refreshed while the field is
     * empty.
     */
    private void setSelectedCountry(Context context, LocalCountry country, boolean forceSetHint) {
        mSelectedLocalCountry = country;

        mIvSelectedCountry.setImageDrawable(
                context.getDrawable(getFlagDrawableResId(country))
        );

        if (mTvSelectedCountry.getText().toString().isEmpty() || forceSetHint) {
            setPhoneNumberHint();
        }
    }

    private void setPhoneNumberHint() {
        if (mSelectedLocalCountry != null && mSelectedLocalCountry.getCode() != null) {
            if(mTvSelectedCountry == null) {
                return;
            }

            // The region is upper-cased before it is passed to libphonenumber, which expects
            // upper-case ISO region codes.
            Phonenumber.PhoneNumber exampleNumber = mPhoneUtil.
                    getExampleNumberForType(mSelectedLocalCountry.getCode().toUpperCase(),
                            PhoneNumberUtil.PhoneNumberType.MOBILE);

            if (exampleNumber != null) {
                String formatedNumber = mPhoneUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

                // The flag makes the watcher skip this clearing edit, so it does not run the
                // country detection again.
                changingPhone = true;
                mTvSelectedCountry.setText("");
                changingPhone = false;

                if (mTvSelectedCountry.getHint() != null) {
                    mTvSelectedCountry.setHint("");
                }

                mTvSelectedCountry.setHint(formatedNumber);
            }
        } else {
            mTvSelectedCountry.setHint(context.getString(R.string.account_phone));
        }
    }

    /**
     * Tries prefixes of up to three characters after an optional '+', shortest first, and returns
     * the first that matches. For example, with "+44 ..." the prefix "4" is checked first, and
     * "44" only if nothing matches "4". Empty input gives null.
     */
    private LocalCountry getByNumber(@Nullable List<LocalCountry> preferredCountries, @NonNull String fullNumber) {
        if (fullNumber.length() == 0) {
            return null;
        }
        int startIndex = 0;
        if (fullNumber.charAt(0) == '+') {
            startIndex = 1;
        }
        for (int i = startIndex; i < startIndex + 4; ++i) {
            // Stops once a prefix would run past the end of the text, so "+7" is only tried as
            // "7".
            if (i > fullNumber.length()) {
                break;
            }
            LocalCountry country = getByCode(preferredCountries, fullNumber.substring(startIndex, i));
            if (country != null) {
                return country;
            }
        }

        return null;
    }

    /**
     * Preferred countries win over the full list when both share a calling code.
     */
    private LocalCountry getByCode(@Nullable List<LocalCountry> preferredCountries, @NonNull String countryCallingCode) {
        if(preferredCountries!=null && !preferredCountries.isEmpty())
            for (LocalCountry country : preferredCountries) {
                if (country.getPhoneCode().equals(countryCallingCode)) {
                    return country;
                }
            }

        return countryParser.getCountryByCode(countryCallingCode);
    }

    @DrawableRes
    private int getFlagDrawableResId(@Nullable LocalCountry country) {
        if (country != null) {
            // The flag is loaded lazily here. An invalid resource or a null country falls back to
            // the unknown flag.
            country.loadFlagByCode(context);
            if (country.isValidFlagResource()) {
                return country.getFlag();
            }
        }

        return R.drawable.flag_unknown;
    }

    private void setFullNumber(Context context, String number, boolean updateTextView) {
        if (updateTextView) {
            mTvSelectedCountry.setText(number);
        }
        // A number with no matching code selects null, which shows the unknown flag and, once the
        // field is empty, the generic hint.
        LocalCountry selectedCountry = getByNumber(mPreferredCountries, number);
        setSelectedCountry(context, selectedCountry, false);
    }

    private Phonenumber.PhoneNumber getPhoneNumber() {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            String defaultRegion = mSelectedLocalCountry!=null? mSelectedLocalCountry.getCode().toUpperCase() : null;
            phoneNumber = mPhoneUtil.parse(mTvSelectedCountry.getText().toString(), defaultRegion);
        } catch (Exception e) {
            // unparsable input is treated as no number
        }

        return phoneNumber;
    }

    private LocalCountry getByNameCodeFromAllCountries(String countryCallingCode) {
        return countryParser.getCountryByCode(countryCallingCode);
    }

    private void addTextChangedListener(Context context, EditText phoneField) {
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This skips edits made by setText calls in this class, including the one that
                // adds '+' in setFullNumber.
                if (changingPhone) {
                    return;
                }

                changingPhone = true;

                String inputNumber = s.toString();

                boolean isNeedSetPlus = shouldAddPlusSignToPhone(inputNumber);

                // Typing "4" into an empty field becomes "+4", which is written back into the
                // field.
                String number = isNeedSetPlus ? '+' + inputNumber : inputNumber;

                setFullNumber(context, number, isNeedSetPlus);

                if (isNeedSetPlus) {
                    // Rewriting the text leaves the caret at the start, so it is moved to the end
                    // to let typing continue.
                    mTvSelectedCountry.setSelection(mTvSelectedCountry.getText().length());
                }

                changingPhone = false;
            }

            private boolean shouldAddPlusSignToPhone(String phone) {
                return !phone.isEmpty() && (phone.charAt(0) != '+');
            }
        });
    }
}
