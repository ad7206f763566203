// Stand-in for Stripe's Card: the card details and Stripe's local checks of them (number length
// and Luhn checksum, expiry not in the past, CVC length).
package com.stripe.android.model;

import java.util.Calendar;

public class Card {

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;
    private String name;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getCVC() {
        return cvc;
    }

    /**
     * The card holder's name; never set by the app.
     */
    public String getName() {
        return name;
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /**
     * Digits only once spaces and dashes are dropped; 15 digits for American Express (34, 37), 14
     * for Diners Club (300-305, 309, 36, 38, 39), 16 otherwise; and a valid Luhn checksum.
     */
    private boolean validateNumber() {
        String digits = digitsOf(number);
        if (digits == null) {
            return false;
        }
        int length;
        if (isAmericanExpress(digits)) {
            length = 15;
        } else if (digits.matches("^(30[0-5]|309|36|38|39).*")) {
            length = 14;
        } else {
            length = 16;
        }
        return digits.length() == length && passesLuhn(digits);
    }

    /**
     * Month 1 to 12 and a month that has not ended yet; a two-digit year counts from 2000.
     */
    private boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        int year = expYear < 100 ? expYear + 2000 : expYear;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && expMonth >= thisMonth);
    }

    /**
     * Digits only; 4 of them for American Express, 3 otherwise.
     */
    private boolean validateCVC() {
        if (cvc == null || !cvc.trim().matches("\\d+")) {
            return false;
        }
        String digits = digitsOf(number);
        int length = digits != null && isAmericanExpress(digits) ? 4 : 3;
        return cvc.trim().length() == length;
    }

    private static String digitsOf(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[\\s-]", "");
        return digits.matches("\\d+") ? digits : null;
    }

    private static boolean isAmericanExpress(String digits) {
        return digits.startsWith("34") || digits.startsWith("37");
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
