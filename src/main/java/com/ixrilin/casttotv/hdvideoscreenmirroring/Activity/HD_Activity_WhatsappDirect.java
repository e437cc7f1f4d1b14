package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.adapters.CountryAdapter;
import app.model.Endpoint;

import java.util.ArrayList;

/**
 * Opens a WhatsApp chat with a number that is not in the contacts: the user picks a country from a
 * searchable list and types the number, and the chat link for the full number is opened.
 */
public class HD_Activity_WhatsappDirect extends HD_Activity_Base {

    /**
     * Shown by CountryAdapter's filter when the search matches no country.
     */
    public static TextView noResultsText;

    public CountryAdapter countryAdapter;
    public EditText searchText;
    public EditText numberText;
    public TextView selectedCountryText;
    /**
     * Country picked from the list; null until the user taps one.
     */
    public Endpoint selectedCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_whatsapp_direct);

        noResultsText = findViewById(R.id.tvNoResults);
        searchText = findViewById(R.id.etSearchCountry);
        numberText = findViewById(R.id.etPhoneNumber);
        selectedCountryText = findViewById(R.id.tvSelectedCountry);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list ships with the app: names and dialling codes are parallel arrays, and every
        // country shows the placeholder flag.
        String[] names = getResources().getStringArray(R.array.country_names);
        String[] codes = getResources().getStringArray(R.array.country_codes);
        ArrayList<Endpoint> countries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            countries.add(new Endpoint(names[i], codes[i], R.drawable.hd_img_placeholder));
        }
        countryAdapter = new CountryAdapter(this, countries);

        ListView countryList = findViewById(R.id.lvCountries);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCountry((Endpoint) countryAdapter.getItem(position));
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countryAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btnOpenChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    public void selectCountry(Endpoint country) {
        selectedCountry = country;
        selectedCountryText.setText(country.name + " (" + country.code + ")");
    }

    /**
     * The full number is the dialling code followed by the typed number, digits only, as the
     * wa.me link wants it: India "+91" and "98765 43210" open https://wa.me/919876543210.
     */
    public static String chatLink(String dialCode, String number) {
        return "https://wa.me/" + (dialCode + number).replaceAll("[^0-9]", "");
    }

    public void openChat() {
        String number = numberText.getText().toString().replaceAll("[^0-9]", "");
        if (selectedCountry == null) {
            Toast.makeText(this, "Select a country first.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number.isEmpty()) {
            Toast.makeText(this, "Enter a phone number.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chatLink(selectedCountry.code, number))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open WhatsApp links.", Toast.LENGTH_SHORT).show();
        }
    }
}
