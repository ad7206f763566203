/*
 * Stores and reads the fare rate card for a currency in the FareMeter table, using the
 * insert-or-update and query helpers it inherits. Rows are matched on the currency column, and a
 * read turns the first matching row back into a RateCard.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;

import com.braraNia.backend.model.RateCard;

import java.util.ArrayList;

public class FaremeterDao extends BaseDao {

    public FaremeterDao(Context mContext) {
        super(mContext);
    }

    /**
     * The currency is both stored in the row and bound to "currency=?", so each write targets the
     * row for that currency.
     */
    public long insertOrUpdateFaremeter(RateCard rateCard,String currency){
        ContentValues values = new ContentValues();
        values.put("driver_earn_local",rateCard.getDriverEarningLocal());
        values.put("driver_earn_intercity",rateCard.getDriverEarningIntercity());
        values.put("rider_local_cost",rateCard.getRiderCostingLocal());
        values.put("rider_intercity_cost",rateCard.getRiderCostingIntercity());
        values.put("currency",currency);

        return insertOrUpdate("FareMeter",values,"currency=?", new String[]{currency});
    }

    /**
     * Returns null when no row has this currency; if several do, only the first row that query2
     * returns is used.
     */
    public RateCard getRateCard(String currency){
        String[] cols = DBConstants.FareMeterTableConstants.ALL_COLUMNS;
        String selection = "currency=?";
        String[] selectionArgs = new String[]{currency};
        ArrayList<ContentValues> allCards = query2("FareMeter",cols,selection,selectionArgs,null,null,null,null);
        if(allCards.isEmpty()){
            return null;
        }else{
            ContentValues values = allCards.get(0);
            RateCard rateCard = new RateCard();
            rateCard.setCurrency(values.getAsString("currency"));
            rateCard.setDriverEarningIntercity(values.getAsDouble("driver_earn_intercity"));
            rateCard.setDriverEarningLocal(values.getAsDouble("driver_earn_local"));
            rateCard.setRiderCostingIntercity(values.getAsDouble("rider_intercity_cost"));
            rateCard.setRiderCostingLocal(values.getAsDouble("rider_local_cost"));
            return rateCard;
        }
    }
}
