package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.addon.trigger.TriggerMessage;
import com.moengage.core.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Contains methods for query and insert of {@link TriggerMessage}s.
 *
 */
public class TriggerMessageDao {
	private Context context;
	private Uri contentUri;

	private TriggerMessageDao(Context context) {
		this.context = context;
		contentUri = MoEDataContract.DTEntity.getContentUri(context);
	}

	private static TriggerMessageDao sInstance;

	/**
	 * Keeps the first context given; later calls return that instance and ignore their argument.
	 */
	public static TriggerMessageDao getInstance(Context context){
		if (sInstance == null){
			sInstance = new TriggerMessageDao(context);
		}
		return sInstance;
	}

	/**
	 * Gets all active {@link TriggerMessage} for a particular event.
	 *
	 * @param event Name of event.
	 *
     * @return {@link LinkedList<TriggerMessage>} any message associated with the provided event. On failure, null will be returned.
	 */
	@Nullable
	@WorkerThread
	public LinkedList<TriggerMessage> getCampaignsForEvent(String event) {
		Cursor cursor = null;
		try {
			// An empty list means no active match; null is returned only when the query or loop
			// throws.
			LinkedList<TriggerMessage> triggerMessages = new LinkedList<>();
			cursor = context.getContentResolver().query(
					contentUri,
					MoEDataContract.DTEntity.PROJECTION, "event_name = ? AND status = ?",
					new String[]{event, "active"},
					MoEDataContract.DTEntity.DEFAULT_SORT_ORDER);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Rows that fail to convert are dropped rather than failing the whole read.
					TriggerMessage triggerMessage = toTriggerMessage(cursor);
					if(triggerMessage != null) {
						triggerMessages.add(triggerMessage);
					}
				} while (cursor.moveToNext());
			}
			return triggerMessages;
		} catch (Exception e) {
			Logger.f("DTDAOgetCampaignsForEvent() : ", e);
		} finally {
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Fetches all of the Campaigns stored in the database.
	 *
	 * @return {@link LinkedList<TriggerMessage>} which represents the current stored campaigns.
     *         If there are no campaigns, null will be returned.
	 */
	@Nullable
	@WorkerThread
	LinkedList<TriggerMessage> getStoredCampaigns() {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
				contentUri,
				MoEDataContract.DTEntity.PROJECTION, null, null, null);
			LinkedList<TriggerMessage> triggerMessages;
			// Unlike getCampaignsForEvent, an empty table yields null, not an empty list;
			// addOrUpdateCampaigns treats null as nothing stored.
			if (cursor != null && cursor.moveToFirst()) {
				triggerMessages = new LinkedList<>();
				do {
					TriggerMessage triggerMessage = toTriggerMessage(cursor);
					if(triggerMessage != null) {
						triggerMessages.add(triggerMessage);
					}
				} while (cursor.moveToNext());
				return triggerMessages;
			}
		} catch (Exception e) {
			Logger.f("DTDAOgetStoredCampaigns() : ", e);
		} finally {
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Updates the show stats of the {@link TriggerMessage} and sends a change notification to the local database.
	 *
	 * @param triggerMessage {@link TriggerMessage} to update the stats for
	 * @return boolean indicating the success/failure of the update
	 */
	@WorkerThread
	public boolean updateShowStats(TriggerMessage triggerMessage) {
		// Targets the row by its primary key a. The change notification is sent even when no row
		// was updated.
		Uri uri = contentUri.buildUpon().appendPath(String.valueOf(triggerMessage.a)).build();
		ContentValues contentValues = new ContentValues();
		contentValues.put("last_show_time", triggerMessage.g.a);
		contentValues.put("show_count", triggerMessage.g.b);
		int count = context.getContentResolver().update(uri, contentValues, null, null);
		context.getContentResolver().notifyChange(uri, null);
		return (count > 0);
	}

	/**
	 * Queries the DB for any active triggers and returns
	 * a set containing all active trigger events.
	 */
	@Nullable
	@WorkerThread
	public HashSet<String> getTriggerEvents() {
		Cursor cursor = null;
		try {
			// A set, so an event shared by several active campaigns appears once. Empty when none
			// are active, null on failure.
			HashSet<String> events = new HashSet<>();
			cursor = context.getContentResolver()
					.query(contentUri, new String[]{"event_name"},
							"status = ?",
							new String[]{"active"}, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					events.add(cursor.getString(0));
				} while (cursor.moveToNext());
			}
			return events;
		} catch (Exception e) {
			Logger.f("DTDAOgetTriggerEventsIfAny() : ", e);
		} finally {
			closeCursor(cursor);
		}


		return null;
	}

	/**
	 * Bulk insert records of {@link TriggerMessage},
	 * replacing any matching ones
	 *
	 * @param triggerMessages Messages to be added/replaced in the DB
	 */
	@WorkerThread
	@Nullable
	public void addOrUpdateCampaigns(@NonNull LinkedList<TriggerMessage> triggerMessages) {
		try {
			// Matching is by campaign id b. Each incoming message is compared with every stored
			// one, so the cost grows with the product of both list sizes.
			LinkedList<TriggerMessage> storedTriggerMessages = getStoredCampaigns();
			ArrayList<ContentProviderOperation> values = new ArrayList<>();
			ArrayList<ContentProviderOperation> updateList = new ArrayList<>();
			if (storedTriggerMessages == null) {
				for (TriggerMessage triggerMessage : triggerMessages) {
					values.add(ContentProviderOperation.newInsert(contentUri).withValues(toContentValues(triggerMessage)).build());
				}
			} else {
				for (TriggerMessage triggerMessage : triggerMessages) {
					boolean shouldUpdate = false;
					for (TriggerMessage storedMessage : storedTriggerMessages) {
						if (storedMessage.b.equals(triggerMessage.b)) {
							// Copies the stored row id and show stats into the caller's message,
							// so the update keeps the existing show history and the caller's
							// objects are changed.
							triggerMessage.a = storedMessage.a;
							triggerMessage.g.b = storedMessage.g.b;	// Should not be updated
							triggerMessage.g.a = storedMessage.g.a;	// Should not be updated
							shouldUpdate = true;
							break;
						}
					}
					if (shouldUpdate) {
						Uri campaignBaseUri = contentUri.buildUpon().appendPath(String.valueOf(triggerMessage.a)).build();
						updateList.add(ContentProviderOperation.newUpdate(campaignBaseUri).withValues(toContentValues(triggerMessage)).build());
					} else {
						values.add(ContentProviderOperation.newInsert(contentUri).withValues(toContentValues(triggerMessage)).build());
					}
				}
			}
			// Updates run as one batch and inserts as another, updates first. If the first batch
			// throws, the inserts are skipped and the error is only logged.
			if(!updateList.isEmpty()) {
				context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), updateList);
			}
			if(!values.isEmpty()) {
				context.getContentResolver().applyBatch(MoEDataContract.getAuthority(context), values);
			}
		} catch (Exception e) {
			Logger.f("DTDAOaddOrUpdateTriggerCampaigns() : ", e);
		}
	}

	/**
	 * Fetches all active campaign ids from DB.
	 *
	 * @return {@link LinkedList < String >} which represents the current
	 * active campaigns.
     * If there are no active campaigns, null will be returned.
	 */
	@Nullable
	@WorkerThread
	public LinkedList<String> getActiveCampaignIds() {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contentUri, new String[]{"campaign_id"},
					"status = ?",
					new String[]{"active"}, null);
			// No active rows gives null rather than an empty list.
			if (cursor != null && cursor.getCount() != 0) {
				LinkedList<String> orgIdList = new LinkedList<>();
				// A fresh cursor sits before the first row, so moveToNext reads from the first row
				// on. Blank ids are skipped.
				while (cursor.moveToNext()) {
					String data = cursor.getString(0);
					if (!TextUtils.isEmpty(data)) orgIdList.add(data);
				}
				return orgIdList;
			} else if (cursor != null) {
				closeCursor(cursor);
			}
		} catch (Exception e) {
			Logger.f("DTDAOgetActiveCampaignIds() : ", e);
		} finally {
			closeCursor(cursor);
		}
		return null;
	}

	/**
	 * Removes all {@link TriggerMessage}s which are expired from the DB.
	 */
	public void removeExpiredCampaigns() {
		try {
			// Deletes active rows whose expiry_time, in milliseconds, is before the current clock,
			// plus every row already marked expired; the logged count is the sum of both deletes.
			long messagesDeported = context.getContentResolver().delete(contentUri,
					"expiry_time < ? AND status =?",
					new String[]{Long.toString(System.currentTimeMillis()), "active"});
			messagesDeported += context.getContentResolver().delete(contentUri, "status = ?",
					new String[] { "expired" });
			Logger.v("DTDAOremoveExpiredCampaigns(): Number of device triggers records deleted: " + messagesDeported);
		} catch (Exception e) {
			Logger.e("DTDAOremoveExpiredCampaigns() : ", e);
		}
	}

	/**
	 * Gets {@link TriggerMessage} which matches the provided campaignId.
	 *
	 * @param campaignId Id of the campaign to be fetched.
	 * @return {@link TriggerMessage} which represents a campaign.
     * If the campaign is one that doesn't exist, null will be returned.
	 */
	@Nullable
	public TriggerMessage getCampaignById(String campaignId) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver()
					.query(contentUri, MoEDataContract.DTEntity.PROJECTION, "campaign_id = ?", new String[]{campaignId},
							null);
			// If several rows share the id, only the first in cursor order is returned.
			if (cursor != null && cursor.moveToFirst()) {
				return toTriggerMessage(cursor);
			}
		} catch (Exception e) {
			Logger.e("DTDAO getCampaignById() : ", e);
		} finally {
			closeCursor(cursor);
		}
		return null;
	}


	/**
	 * Utility function which is used to convert {@link TriggerMessage} object
	 * to {@link ContentValues} object to be used as a parceling layer between and the DB.
	 *
	 * @return {@link ContentValues} containing the {@link TriggerMessage}'s data needed to be saved in the DB
	 * @see TriggerMessage
	 */

	@Nullable
	private ContentValues toContentValues(@NonNull TriggerMessage triggerMessage) {
		if (triggerMessage == null) return null;
		try {
			ContentValues cv = new ContentValues();
			// _id is written only when a is nonzero; messages matched in addOrUpdateCampaigns
			// carry their stored id here.
			if (triggerMessage.a != 0) cv.put("_id", triggerMessage.a);
			cv.put("campaign_id", triggerMessage.b);
			cv.put("campaign_type", triggerMessage.h);
			cv.put("event_name", triggerMessage.c);
			// Null payloads are left out of the values rather than written as null.
			if (triggerMessage.d != null)
				cv.put("payload", triggerMessage.d.toString());
			if (triggerMessage.e != null)
				cv.put("campaign_payload", triggerMessage.e.toString());
			cv.put("max_count", triggerMessage.f.a);
			cv.put("minimum_delay", triggerMessage.f.c);
			// Booleans are stored as 1 or 0; toTriggerMessage reads them back with == 1.
			cv.put("should_show_offline", triggerMessage.f.d ? 1 : 0);
			cv.put("max_sync_delay_time", triggerMessage.f.e);
			cv.put("expiry_time", triggerMessage.f.f);
			cv.put("priority", triggerMessage.f.g);
			cv.put("should_ignore_dnd", triggerMessage.f.h ? 1 : 0);
			cv.put("delay_before_showing", triggerMessage.f.b);
			cv.put("status", triggerMessage.g.e);
			cv.put("last_updated_time", triggerMessage.g.c);
			cv.put("show_count", triggerMessage.g.b);
			cv.put("last_show_time", triggerMessage.g.a);
			return cv;
		} catch (Exception e) {
			Logger.f("DTDAOgetContentValues() : ", e);
		}
		return null;
	}

	private void closeCursor(Cursor cursor) {
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Utility function used to convert a {@link Cursor} object to {@link TriggerMessage}
	 *
	 * @param cursor To be converted to an object
	 * @return an object representing the data read from {@link Cursor}. If not available, null will be returned.
	 * @see TriggerMessage
	 */
	private TriggerMessage toTriggerMessage(Cursor cursor) {
		try {
			TriggerMessage triggerMessage = new TriggerMessage();
			// Indices follow the column order of DTEntity.PROJECTION: 16 and 17 belong to config
			// while 12 to 15 hold stats. Reordering the projection breaks this mapping.
			triggerMessage.a = cursor.getLong(0);            // Index of Database PK
			triggerMessage.b = cursor.getString(1);            // Campaign ID
			triggerMessage.c = cursor.getString(2);            // Event name
			String payload = cursor.getString(3);            // Payload
			if (!TextUtils.isEmpty(payload)) {
				triggerMessage.d = new JSONObject(payload);
			}
            String campaignData = cursor.getString(4);        // Campaign data
            if (!TextUtils.isEmpty(campaignData)) {
                triggerMessage.e = new JSONObject(campaignData);
            }
			triggerMessage.h = cursor.getString(5);             // Campaign Type

			// Config
			triggerMessage.f.a = cursor.getLong(6);        // Max Count
			triggerMessage.f.c = cursor.getLong(7);        // Minimum Delay
			triggerMessage.f.d = cursor.getInt(8) == 1;    // Should show offline
			triggerMessage.f.e = cursor.getLong(9);        // Max Sync Delay Time
			triggerMessage.f.f = cursor.getLong(10);    // Expiry Time
			triggerMessage.f.g = cursor.getInt(11);        // Priority
			triggerMessage.f.h = cursor.getInt(16) == 1;    // Should Ignore DND
			triggerMessage.f.b = cursor.getInt(17);        //Delay before showing

			//Stats
			triggerMessage.g.a = cursor.getLong(12);        // Last Show Time
			triggerMessage.g.b = cursor.getLong(13);        // Show Count
			triggerMessage.g.c = cursor.getLong(14);        // Last Updated Time
			triggerMessage.g.e = cursor.getString(15);        // Status
			// Only the exact status "active" sets g.d; a null status throws here and the row
			// converts to null.
			triggerMessage.g.d = triggerMessage.g.e.equals("active");
			return triggerMessage;
		} catch (Exception e) {
			// Any failure, including malformed JSON in either payload, returns null, and the list
			// readers drop the row.
			Logger.e("DTDAOmarshallTriggerMessage() : ", e);
		}
		return null;
	}
}
