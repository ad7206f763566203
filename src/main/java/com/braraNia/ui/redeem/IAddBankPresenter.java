/*
 * Declares an empty class with no fields or methods.
 */
package com.braraNia.ui.redeem;

public class IAddBankPresenter {
}
