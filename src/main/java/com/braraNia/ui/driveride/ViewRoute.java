/*
 * Shows a single drive's route on a map, taken from the "route" intent extra; without that extra
 * the screen closes at once. onCreate fills the source and destination address labels and starts
 * the map. Once the map loads, the listener draws the route line and the source and destination
 * markers. When pickup and drop-off points exist, it also adds their markers and walking lines to
 * the actual start and end points. It then fits the camera to the drawn points and labels the
 * route's midpoint with its distance.
 */
package com.braraNia.ui.driveride;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.LocationHelper;
import com.braraNia.zifymaps.MapListner;
import com.braraNia.zifymaps.MapModel;
import com.braraNia.zifymaps.MapTypes;
import com.braraNia.zifymaps.MarkerTypes;
import com.braraNia.zifymaps.ZifyMaps;
import com.braraNia.zifymaps.ZifyMapsFactory;

import java.util.ArrayList;
import java.util.List;

public class ViewRoute extends BaseActivity {

	/**
	 * Read from the application cache in onCreate. Only its distance unit is used, for the
	 * midpoint label.
	 */
	CountryCodes countryCodes;

	@BindView(R.id.src_secondary_address) TextView srcTv;
	@BindView(R.id.dest_secondary_address) TextView destTv;

	private Drive drive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_route);
		ButterKnife.bind(this);


		countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();

		if (getIntent().hasExtra("route")) {
			drive = (Drive) getIntent().getExtras().get("route");
		} else {
			// Returning right after finish() keeps the code below from using the unset drive.
			finish();
			return;
		}

		// Map setup starts before the labels are filled, but drawing waits for OnMapLoadSuccess,
		// which reads the drive assigned above.
		initilizeMap();
		Button okBtn = (Button) findViewById(R.id.okButton);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				finish();

			}
		});
		// Labels join area and city with a comma, e.g. "Main St" and "Springfield" give "Main St,
		// Springfield"; marker titles below use a space instead.
		String srcAdd = drive.getSrcAdd()+", "+drive.getCity();
		String destAdd = drive.getDestAdd()+", "+drive.getDestCity();
		srcTv.setText(srcAdd);
		destTv.setText(destAdd);

	}

	public void initilizeMap() {

		// The instance is final so the load listener can draw on the same map it is attached to.
		final ZifyMaps zifyMaps = ZifyMapsFactory.buildMap(MapTypes.GOOGLE);
		zifyMaps.setMapListner(new MapListner() {

			@Override
			public void OnMapLoadSuccess(MapModel mapModel) {

				zifyMaps.drawPolyLine(drive.getOverviewPolylinePoints(), false);

				zifyMaps.addMarker(new LatLng(drive.getSrcLat(), drive.getSrcLong()),
						drive.getSrcAdd() + " " + drive.getCity(), MarkerTypes.SOURCE);

				zifyMaps.addMarker(new LatLng(drive.getDestLat(), drive.getDestLong()),
						drive.getDestAdd() + " " + drive.getDestCity(), MarkerTypes.DESTINATION);

				/* add pickup & dropoff markers */
				try{
					// All four near coordinates must be above 0.0. A zero or negative value in any
					// of them skips all pickup, drop-off and walk-in drawing.
					if((drive.getSrcNearLat() > 0.0 && drive.getSrcNearLong() > 0.0) && (drive.getDestNearLat() > 0.0 && drive.getDestNearLong() > 0.0)){
						zifyMaps.addMarker(new LatLng(drive.getSrcNearLat(), drive.getSrcNearLong()), " ", MarkerTypes.PICKUP);
						zifyMaps.addMarker(new LatLng(drive.getDestNearLat(), drive.getDestNearLong()), " ", MarkerTypes.DROPOFF);
						/* add walk-in pickup & dropoff markers and the walk-in polylines */
						try{
							// Walk-in drawing has its own try, so a failure here still leaves the
							// pickup and drop-off markers on the map.
							zifyMaps.addMarker(new LatLng(drive.getSrcActualLat(), drive.getSrcActualLng()), " ", MarkerTypes.WALK_IN_SOURCE);
							zifyMaps.addMarker(new LatLng(drive.getDestActualLat(), drive.getDestActualLng()), " ", MarkerTypes.WALK_IN_DESTINATION);
							List<LatLng> walkInPoints = new ArrayList<LatLng>();
							walkInPoints.add(new LatLng(drive.getSrcNearLat(), drive.getSrcNearLong()));
							walkInPoints.add(new LatLng(drive.getSrcActualLat(), drive.getSrcActualLng()));
							// Each walk-in line has two points, from the near point to the actual
							// point: first at the source, then at the destination.
							zifyMaps.drawWalkInPolyLine(walkInPoints, getResources().getColor(R.color.sos_red), 0);
							walkInPoints = new ArrayList<LatLng>();
							walkInPoints.add(new LatLng(drive.getDestNearLat(), drive.getDestNearLong()));
							walkInPoints.add(new LatLng(drive.getDestActualLat(), drive.getDestActualLng()));
							zifyMaps.drawWalkInPolyLine(walkInPoints, getResources().getColor(R.color.sos_red), 0);
						}
						catch (Exception e){

						}
					}
				}
				catch (Throwable e){

				}

				try {

					// Camera fitting and the distance label need the underlying Google map, so
					// both are skipped when the model has none.
					if (mapModel.getGoogleMap() != null) {
						List<LatLng> points =
								PolyUtil.decode(drive.getOverviewPolylinePoints());
						LatLngBounds.Builder builder = new LatLngBounds.Builder();
						for (LatLng point : points) {
							builder.include(point);
						}

						// Uses the same test as the marker drawing, so the actual walk-in points
						// widen the bounds only in the case where they were meant to be drawn.
						if((drive.getSrcNearLat() > 0.0 && drive.getSrcNearLong() > 0.0) && (drive.getDestNearLat() > 0.0 && drive.getDestNearLong() > 0.0)){
							builder.include(new LatLng(drive.getSrcActualLat(), drive.getSrcActualLng()));
							builder.include(new LatLng(drive.getDestActualLat(), drive.getDestActualLng()));
						}

						LatLngBounds bounds = builder.build();

						LocationHelper.adjustCameraToBounds(ViewRoute.this, bounds, mapModel.getGoogleMap(), 10, true, 1000);

						// The midpoint of the decoded list, e.g. 7 points give index 3. With fewer
						// than 2 points the index is 0, and no distance label is added.
						int midPointIndex = points.size() / 2;

						if(midPointIndex > 0){
							if (drive.getDistance() > 0) {
								String distance = getResources().getString(R.string.distance);

								// The marker text is the distance string resource, a newline, then
								// the value and unit, e.g. 12.5 and km give "12.5 km" on the
								// second line.
								String distanceVal = String.format("%s %s", String.valueOf(drive.getDistance()), countryCodes.getDistanceUnit());

								String formattedDistance = String.format("%s\n%s", distance, distanceVal);
								zifyMaps.addMarker(points.get(midPointIndex), formattedDistance, MarkerTypes.ROUTE_DISTANCE_INFO);
							}
						}
					}
				} catch (Throwable e) {
				}
			}

			@Override
			public void OnMapLoadFailed() {

			}
		});
		zifyMaps.attachMap(this);

	}

	@Override
	protected String getToolbarTitle() {
		return null;
	}

	@Override
	protected int getToolbarId() {
		return -1;
	}

}
