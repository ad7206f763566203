/*
 * Starts an asynchronous rate-card fetch whose result reaches a FaremeterView.
 */
package com.braraNia.ui.fairmeter;

public interface FaremeterInteractor {
    void fetchRateCard();
}
