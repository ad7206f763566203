/*
 * Takes publish-screen requests, hands each to the drive/ride interactor with a callback, and
 * turns each result into exactly one call on the view. A route lookup forwards the data or only
 * the error text. Both publish variants show progress first. On success, a reply whose status code
 * is 2 still goes to the failure callback with its message key. On failure, the result is split
 * between the duplicate-drive callback and the generic one. Replacing a drive forwards the result
 * or the error unchanged.
 */
package com.braraNia.ui.driveride;

import com.braraNia.backend.model.DriveRequest;
import com.braraNia.backend.model.GoogleRouteModel;
import com.braraNia.backend.model.PublishDriveResponse;
import com.braraNia.backend.model.StatusInfo;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.bean.GoogleRoute;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.search.IDriveRideInteractor;

import javax.inject.Inject;

public class PublishRoutePresenter extends BasePresenter implements IPublishRoutePresenter {
	
	PublishRouteView view = null;
	IDriveRideInteractor interactor = null;
	
	@Inject
	public PublishRoutePresenter(PublishRouteView view, IDriveRideInteractor interactor) {
		this.view = view;
		this.interactor = interactor;
	}
	
	@Override
	public void getAllRoutes(RouteSearchForm routeForm) {
	
		// Unlike the publish methods, this one does not call showProgress, and on failure it
		// passes the view only the message, dropping the code.
		interactor.getAllRoutes(routeForm, new Request<GoogleRouteModel>() {
			
			@Override
			public void onSuccess() {
				PublishRoutePresenter.this.view.onGoogleRoutesSuccess(getData());
			}
			
			@Override
			public void onFailure(String errorMsg, int errorCode) {
				PublishRoutePresenter.this.view.onGoogleRoutesFailed(errorMsg);
			}
		});
	}
	
	@Override
	public void publishRoute(RouteSearchForm routeForm, GoogleRoute googleRoute) {
		// Progress is shown before the request is sent, and this class has no matching hide call,
		// so each view callback below has to end that state.
		view.showProgress();
		interactor.publishRoute(routeForm, googleRoute, new Request<SuccessFailureResponse>() {
			
			@Override
			public void onSuccess() {
				StatusInfo info = getData().getStatusInfo();
				// Even a successful reply is checked. Status code 2 is reported as a failure, with
				// the message key in place of the error text and 2 as the code, e.g.
				// onPublishRoutesFailed(key, 2).
				if(info.getStatusCode() == 2){
					PublishRoutePresenter.this.view.onPublishRoutesFailed(info.getMessageKey(),info.getStatusCode());
				}else{
					PublishRoutePresenter.this.view.onPublishRoutesSuccess(getData());
				}
			}
			
			@Override
			public void onFailure(String errorMsg, int errorCode) {
				
				// -70: the user already has a drive near that time; the answer names it.
				if (errorCode == -70 && getData() instanceof PublishDriveResponse
						&& ((PublishDriveResponse) getData()).getDupDrive() != null) {
					// Reached only when the failure payload is a PublishDriveResponse that has a
					// duplicate drive. Code -70 with any other payload falls through to the
					// generic failure.
					PublishRoutePresenter.this.view.onDuplicateDrive((PublishDriveResponse) getData());
				} else {
					PublishRoutePresenter.this.view.onPublishRoutesFailed(errorMsg, errorCode);
				}
				
			}
			
		});
	}

	@Override
	public void publishRoute(DriveRequest driveRequest) {
		view.showProgress();
		interactor.publishRoute(driveRequest, new Request<SuccessFailureResponse>() {
			
			@Override
			public void onSuccess() {
				StatusInfo info = getData().getStatusInfo();
				if(info.getStatusCode() == 2){
					PublishRoutePresenter.this.view.onPublishRoutesFailed(info.getMessageKey(),info.getStatusCode());
				}else{
					PublishRoutePresenter.this.view.onPublishRoutesSuccess(getData());
				}
			}
			
			@Override
			public void onFailure(String errorMsg, int errorCode) {
				
				// For example, errorCode -70 with a null duplicate drive goes to
				// onPublishRoutesFailed(errorMsg, -70).
				if (errorCode == -70 && getData() instanceof PublishDriveResponse
						&& ((PublishDriveResponse) getData()).getDupDrive() != null) {
					PublishRoutePresenter.this.view.onDuplicateDrive((PublishDriveResponse) getData());
				} else {
					PublishRoutePresenter.this.view.onPublishRoutesFailed(errorMsg, errorCode);
				}
				
			}
			
		});
	}
	
	@Override
	public void replaceGlobalDrive(PublishDriveResponse replaceGlobalDriveRequest) {
		// No progress is shown, and the reply's status code is not inspected, so every success
		// goes to onReplaceDriveSuccess.
		interactor.replaceGlobalDrive(replaceGlobalDriveRequest, new Request<SuccessFailureResponse>() {
			@Override
			public void onSuccess() {
			SuccessFailureResponse response=	getData();

				PublishRoutePresenter.this.view.onReplaceDriveSuccess(response);
			}
			
			@Override
			public void onFailure(String s, int i) {

				PublishRoutePresenter.this.view.onReplaceDriveFailed(s, i);
			}
		});
	}


	
}
