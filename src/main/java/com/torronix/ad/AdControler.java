/*
 * Runs one banner ad from AdMob, Daum or Cauly, picked by the adType value that ServerData
 * supplies. The caller calls init to build that network's view, then start and stop to load or
 * show it. Finished views reach the caller through onAdViewCreate. When a network fails, its
 * listener advances adType with GetADTypeNext, detaches itself and calls onAdReceiveFail, so the
 * next init uses the next network. reset returns to the first type and tears down all views, and
 * destroy tears them down while keeping the current type. Both call onDestroy before releasing any
 * view.
 */
package com.torronix.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cauly.android.ad.AdInfo;
import com.cauly.android.ad.AdListener;
import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.torronix.ad.data.ServerData;
import com.torronix.ad.data.ServerDefine;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class AdControler {
	
	////////////////////////////////////////////////////
	//광고 컨트롤러
	////////////////////////////////////////////////////
	
	Context mContext;
	AdControlerListener mListener;
	/**
	 * Overwritten at once by the constructor.
	 */
	int adType = ServerDefine.AD_TYPE_DAUM;//첫광고(daum)
	
	private com.google.ads.AdView admobAD = null;
	private AdView daumAD =null;
	private com.cauly.android.ad.AdView caulyAD = null;
	
	//생성자
	public AdControler(Context context, AdControlerListener listener)
	{
		mContext = context;
		mListener = listener;
		
		adType = ServerData.GetADType();
	}
	
	//광고 생성
	//--------Admob
	private void createAdmob() {
		if (admobAD == null )
			admobAD = new com.google.ads.AdView((Activity) mContext, AdSize.BANNER, ServerData.AD_ID_ADMOB);
		// The listener is attached again on every call, because the failure handler clears it.
		admobAD.setAdListener(admobListener);
	}
	//--------Daum
	private void createDaum() {
		if (daumAD == null) {
			daumAD = new net.daum.adam.publisher.AdView(mContext);
		}
		daumAD.setClientId(ServerData.AD_ID_DAUM);
		daumAD.setRequestInterval(30);
		daumAD.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		// Unlike the other networks, Daum hands its view to the caller right away, before any ad
		// has loaded.
		daumListener.SetAdListener();
	}
	//--------Cauly
	private void createCauly() {
		//카울리 속성 조정
		final AdInfo adInfo = new AdInfo();
		adInfo.initData(ServerData.AD_ID_CAULY,	"cpc",	"all",
						"all",	"off",	"default","yes",
						90, false);
		if(caulyAD == null)
		{
			caulyAD = new com.cauly.android.ad.AdView(mContext);
		}
		caulyAD.setAdListener(caulyListener);
	}

	//광고 속성
	//---다음
	AdHttpListener daumListener = new AdHttpListener() {
		@Override
		public void SetAdListener() {
			try {
				mListener.onAdViewCreate(daumAD);
				daumAD.setOnAdFailedListener(
					new AdView.OnAdFailedListener() {
						@Override
						public void OnAdFailed(AdError arg0, String arg1) {
							// Moves to the next network and detaches both Daum listeners before
							// reporting the failure.
							adType = ServerData.GetADTypeNext(adType);
							ClearAdListener();
							mListener.onAdReceiveFail();
						}
					}
				);
				daumAD.setOnAdLoadedListener(
					new AdView.OnAdLoadedListener() {
						@Override
						public void OnAdLoaded() {
						}
					}
				);
			}catch (Exception e) {
				// A setup error is treated like a failed ad, but the listeners are left attached.
				adType = ServerData.GetADTypeNext(adType);
				mListener.onAdReceiveFail();
			}
		}
		@Override
		public void ClearAdListener() {
			try {
				daumAD.setOnAdFailedListener(null);
				daumAD.setOnAdLoadedListener(null);
			}catch (Exception e) {}
		}
	};
	//---카울리
	AdListener caulyListener = new AdListener() {
		
		@Override
		public void onReceiveAd() {

			int errCode = caulyAD.getErrorCode();

			// A Cauly view counts as received when its error code is 0 or it reports a chargeable
			// ad; anything else takes the failure path.
			if (errCode == 0 || caulyAD.isChargeableAd()) {
				mListener.onAdViewCreate(caulyAD);
			}
			else {
				adType = ServerData.GetADTypeNext(adType);
				caulyAD.setAdListener(null);
				mListener.onAdReceiveFail();
			}
		}
		
		@Override
		public void onFailedToReceiveAd(boolean arg0) {

			adType = ServerData.GetADTypeNext(adType);
			caulyAD.setAdListener(null);
			mListener.onAdReceiveFail();
		}

		@Override
		public void onCloseInterstitialAd() {
		}
	};
	//---애드몹
	com.google.ads.AdListener admobListener = new com.google.ads.AdListener(){
		
		@Override
		public void onReceiveAd(Ad ad) {
			// AdMob passes the view on only after an ad actually arrives.
			mListener.onAdViewCreate(admobAD);
		}
		
		@Override
		public void onPresentScreen(Ad ad) {
			
		}
		
		@Override
		public void onLeaveApplication(Ad ad) {
			
		}
		
		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

			adType = ServerData.GetADTypeNext(adType);
			admobAD.setAdListener(null);
			mListener.onAdReceiveFail();
		}
		
		@Override
		public void onDismissScreen(Ad ad) {
			
		}
	};
	
	//제어
	//재설정
	public void reset() {
		
		// Goes back to the first network, undoing any fallbacks made after failures.
		adType = ServerData.GetADType();
		
		// The callback runs while the view references are still set, so the caller can drop the
		// current view first.
		mListener.onDestroy();//콜백 호출
		try{
			if (daumAD != null) {
				daumListener.ClearAdListener();
				daumAD.destroy();
				daumAD = null;
			}
			if (admobAD != null) {
				admobAD.setAdListener(null);
				admobAD.destroy();
				admobAD = null;
			}
			// The Cauly view is only detached and released; it is not destroyed.
			if (caulyAD != null) {
				caulyAD.setAdListener(null);
				caulyAD = null;
			}
		}catch(Exception e){
			daumAD = null;
			admobAD = null;
			caulyAD = null;
		}
	}
	
	/**
	 * Builds the view for the current adType; an unknown type builds nothing. It must run before
	 * start or stop, which use the view without null checks.
	 */
	public void init() {

			switch (adType) {
			case ServerDefine.AD_TYPE_ADMOB://admob
				createAdmob();
				break;
			case ServerDefine.AD_TYPE_CAULY://cauly
				createCauly();
				break;
			case ServerDefine.AD_TYPE_DAUM://daum
				createDaum();
				break;
			default:
				break;
			}
	}
	
	/**
	 * AdMob starts a load request; Cauly and Daum are only made visible.
	 */
	public void start() {

			switch (adType) {
			case ServerDefine.AD_TYPE_ADMOB://admob
				admobAD.loadAd(new AdRequest());
				break;
			case ServerDefine.AD_TYPE_CAULY://cauly
				caulyAD.setVisibility(View.VISIBLE);
				break;
			case ServerDefine.AD_TYPE_DAUM://daum
				daumAD.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
	}
	
	public void stop() {

			switch (adType) {
			case ServerDefine.AD_TYPE_ADMOB://admob
				admobAD.stopLoading();
				break;
			case ServerDefine.AD_TYPE_CAULY://cauly
				caulyAD.setVisibility(View.INVISIBLE);
				break;
			case ServerDefine.AD_TYPE_DAUM://daum
				daumAD.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
	}
	
	/**
	 * Unlike reset, this keeps the current adType and does not detach the listeners first.
	 */
	public void destroy() {
		mListener.onDestroy();//콜백 호출
		try{
			//이전 광고 파괴
			if(daumAD != null) 
			{
				daumAD.destroy();
			}
			if(admobAD != null) 
			{
				admobAD.destroy();
			}
			daumAD = null;
			caulyAD = null;
			admobAD = null;
		}catch(Exception e){
			daumAD = null;
			caulyAD = null;
			admobAD = null;
		}
	}

}
