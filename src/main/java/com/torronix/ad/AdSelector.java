/*
 * Talks to the calendar's operating server and its community board over HTTP. Each public method
 * starts its own background thread and opens a connection through Request. It reads the body
 * through Response as text, or through ResponseFile as a file on external storage. The result is
 * stored in ServerData or a CommunityData, and the caller's Handler gets HANDLER_MSG_DONE,
 * HANDLER_MSG_ERR or HANDLER_MSG_INSERT. Response and ResponseFile turn every failure into an
 * IllegalStateException, so each thread's catch sends the error message. File names from the
 * server or callers pass through InFolder before anything is written, and one shared instance is
 * handed out by getInstance.
 */
package com.torronix.ad;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.database.DBManager;
import com.torronix.ad.data.ServerData;
import com.torronix.ad.data.ServerDefine;
import com.torronix.eCal.comm.layout.data.CommunityData;
import com.torronix.eCal.config.GlobalData;
import com.torronix.eCal.data.SystemData;
import com.torronix.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/*
 * 광고 서비스에 대한 실질적인 처리 class
 * 싱글톤으로 구성
 * 운영서버로 부터 광고 정보와 광고이미지를 얻어온다
 */

public class AdSelector {
	
    /**
     * Base for every operating-server request; Request appends a relative page such as
     * WEB_INITIALIZE to it, so the value needs its trailing slash.
     */
    public static final String WEB_ADDRESS = "http://calendar-server.example/";
    /**
     * Page whose text BackImageList stores under ServerDefine.SERVER_IMAGE.
     */
    public static final String WEB_BACK_LIST_PAGE = "back/BackImageList.html";
    
    public static final int AD_TYPE_DAUM = 0;
    public static final int AD_TYPE_CAULY = 1;
    public static final int AD_TYPE_ADMOB = 2;
    public static final int AD_TYPE_NONE = 10;
    
    public static final String WEB_COMM_ADDRESS = "http://board-server.example/appboard/";
    /**
     * Query filled by GetCommunity with the board id, a page number counted from 1, then the
     * URL-encoded search keyword; a null keyword is formatted as the text null.
     */
    public static final String WEB_COMM_LOAD = "load.php?board_id=%s&page=%d&search=%s";
    /**
     * Target of the form POST made by InsertCommunity.
     */
    public static final String WEB_COMM_WRITE = "write.php";
    
    public static final String APP_NAME = "EssentialCalendar";
    
    public static final String WEB_INITIALIZE = "initialize";
    public static final String WEB_INSTALL_PAGE = "newInstall";
    /**
     * The %s takes a language code; Help and QNA only ever pass KR, JP, CN or US.
     */
    public static final String WEB_HELP_PAGE = "help/HELP_%s.html";
    public static final String WEB_QNA_PAGE = "qna/QNA_%s.html";
    public static final String WEB_IMAGE_PAGE = "image/Image_ECal_%s.html";
    
    public static final int MSG_TYPE_VERSION = 256;
    public static final int MSG_TYPE_NOTIFY = 257;
    
    /**
     * Shared instance, created on the first getInstance call and reused by every later one.
     */
    static AdSelector instance;
    public static AdSelector getInstance(){
    	if(instance == null){
    		instance = new AdSelector();
    	}
    	return instance; 
    }
    
    /*
     * 서버와 Connect를 만든다
     * paramAddress 주소의 페이지를 읽기위해 전송을 요청한다
     * flagFile 일반 적인 web page를 읽기 위한 경우와 image를 읽어오기 위한 경우 동작을 틀리게 한다
     */
    private HttpURLConnection Request(String paramAddress,
    								  boolean flagFile){
    	// openConnection only builds the connection object; nothing goes over the network until a
    	// response code or stream is requested, so an unreachable server shows up later in
    	// Response or ResponseFile.
    	HttpURLConnection conn = null;
    	try{
    		URL url = new URL(WEB_ADDRESS + paramAddress);
    		conn = (HttpURLConnection)url.openConnection();
    		if(conn != null){
    			//Cache 사용안함.
    			conn.setDefaultUseCaches(false);
    			conn.setDoOutput(true);
    			// Text pages give up connecting after 3000 ms, while file downloads keep the
    			// default connect timeout.
    			if(flagFile == false)
    				conn.setConnectTimeout(3000);
    		}
    	}
    	catch(Exception e){
    		// A malformed address or failed open gives null, which Response or ResponseFile then
    		// fail on and rethrow, so callers report HANDLER_MSG_ERR without a null check of their
    		// own.
    		conn = null;
    	}
    	return conn;
    }
    
    /*
     * 문자열로 받기위한 response 처리
     */
    private String Response(HttpURLConnection conn){
    	String buffer = null;
    	try{
    		StringBuilder html = new StringBuilder();
    		//Protocol 처리가 성공적인 경우 수신 data를 문자열 data로 변환한다
    		if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
    		{
	    		BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
	    		while(true){
	    			// readLine drops line endings and none are added back, so a body with the two
	    			// lines a=1 and b=2 is returned as a=1b=2.
	    			String data = br.readLine();
	    			if(data == null)
	    				break;
	    			html.append(data);
	    		}
	    		br.close();
    		}
    		else
    			throw new IllegalStateException("HTTP " + conn.getResponseCode());
    		// Disconnecting on both the success and failure paths frees the connection however the
    		// read ends.
    		conn.disconnect();
    		buffer = html.toString();
    	}
    	catch(Exception e){
    		if(conn != null) conn.disconnect();
    		// An unreachable server or a page it lacks reaches the callers' catch, which reports
    		// HANDLER_MSG_ERR.
    		throw new IllegalStateException(e);
    	}
    	return buffer;
    }
    
    /*
     * 이미지등의 파일을 받기위한 response 처리
     */
    private void ResponseFile(HttpURLConnection conn,
    							  String outputfile){
    	File file = new File(outputfile);
    	FileOutputStream os = null;
    	try{
    		// Data is copied in chunks of at most 20480 bytes; read returns -1 at the end of the
    		// stream, which ends the loop.
    		byte[] buffer = new byte[20480];
    		//Protocol 처리가 성공적인 경우 수신 data를 sdcard 상에 파일로 처리한다
    		if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
    		{
		   		// An older copy is removed first so the new download never appends to or mixes
		   		// with it.
		   		if(file.exists())
		   		{
		   			file.delete();
		   		}
		   		file.createNewFile();
		   		os = new FileOutputStream(file);
		   		//sdcard 상에 파일로 작성
		   		while(true){
		   			int recv = conn.getInputStream().read(buffer);
		   			if(recv <= 0)
		   				break;
		   			os.write(buffer, 0, recv);
		   		}
		   		os.close();
    		}
    		else
    			throw new IllegalStateException("HTTP " + conn.getResponseCode());
    		conn.disconnect();
    	}
    	catch(Exception e){
    		// A download cut short leaves no partial file, so a later run fetches it again.
    		if(os != null){
    			try{ os.close(); } catch(Exception e1){}
    			file.delete();
    		}
    		throw new IllegalStateException(e);
    	}
    }

    /*
     * 운영서버로 부터 수신된 parameter들을 parsing하여 app 전체에서 접근할수 있는 영역에 저장한다
     */
    private void ParseResponse(String response){
    	// Errors are swallowed here, so a malformed response still lets Initialize report
    	// HANDLER_MSG_DONE, with whatever was saved before the failure.
    	try{
    		// Reset runs before any Save, so values from an earlier response that the new one
    		// lacks are not left behind.
    		ServerData.Reset();
    		//"&&&" 단위로 항목을 나눈다
    		String advertisers[] = response.split(ServerDefine.SPLIT_MAIN);
    		for(int i=0; i<advertisers.length; i++){
    			//"&&" 단위로 변수를 나눈다
    			String parameters[] = advertisers[i].split(ServerDefine.SPLIT_SUB);
    			for(int j=0; j<parameters.length; j++){
    				// Each piece is split again by SPLIT_DATA, and the resulting array, however
    				// many parts it holds, is handed whole to ServerData.Save.
    				String item[] = parameters[j].split(ServerDefine.SPLIT_DATA);
    				//key=value 변수를 저장한다
    				ServerData.Save(item);
    			}
    		}
    	}
    	catch(Exception e){
    	}
    }
    
    /*
     * 운영서버에 접속하여 현재 정보를 가지고 와서 설정영역에 저장하고 광고이미지를 받아둔다
     */
    public void Initialize(final Handler handler){
    	// The work runs off the calling thread, and the outcome reaches the caller only through
    	// the handler; a null handler means nothing is reported.
    	Thread initThread = new Thread(new Runnable(){
    		@Override
			public void run() {
	    		try{
	    			//HttpURLConnection 생성
	    			HttpURLConnection conn = Request(WEB_INITIALIZE, false);
	    			//수신된 정보를 Parse처리한다
	    			ParseResponse(Response(conn));
	    			// DONE is sent as soon as the settings are parsed, before any ad image is
	    			// fetched, so the receiver can't assume the images are on disk; anything
	    			// thrown after this point still reaches the catch and can send ERR after DONE.
	    			if(handler != null){
	    				handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_DONE);
	    			}
	    			
	    			//광고이미지가 하나도 없으면 광고이미지 폴더를 비운다 (기존에 받아놓은 이미지를 삭제한다)
	    			if(FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + ServerData.AD_LOCAL_KR_PATH) == false &&
	    			   FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + ServerData.AD_LOCAL_JP_PATH) == false &&
	    			   FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + ServerData.AD_LOCAL_CN_PATH) == false &&
	    			   FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + ServerData.AD_LOCAL_US_PATH) == false){
	    				// The folder is cleared only when none of the four current image names
	    				// exists locally, for example after every ad name changed; if even one is
	    				// present, older files are kept.
	    				FileUtil.FolderEmpty(GlobalData.SERVER_BACK_DIR_AD);
	    			}
	        			
	            	//광고이미지를 받아서 sdcard에 저장한다. 그로인해 광고이미지는 항상 local에 있어서 서버에서 다운받을 필요가 없다
	    			ADLocalImage(ServerData.AD_LOCAL_KR_PATH);
	    			// ADLocalImage swallows its own errors, so one failed download neither stops
	    			// the others nor produces an error message.
	    			ADLocalImage(ServerData.AD_LOCAL_JP_PATH);
	    			ADLocalImage(ServerData.AD_LOCAL_CN_PATH);
	    			ADLocalImage(ServerData.AD_LOCAL_US_PATH);
	    		}
	    		catch(Exception e){
	    			try{
	    				if(handler != null){
	    					handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_ERR);
	    				}
	    			}
	    			catch(Exception e1){}
	    		}
    		}
    	});
    	initThread.start();
    }

    /*
     * 설치시 server로 알리는 전송부분
     */
    public void NewInstall(){
    	// The response body is read only to complete the request and then discarded; every failure
    	// is ignored and nothing is reported.
    	Thread initThread = new Thread(new Runnable(){
    		@Override
			public void run() {
	    		try{
	    			//HttpURLConnection 생성
	    			HttpURLConnection conn = Request(WEB_INSTALL_PAGE, false);
	    			//응답을 읽는다
	    			Response(conn);
	    		}
	    		catch(Exception e){
	    		}
    		}
    	});
    	initThread.start();
    }

    /*
     * HELP Server로 부터 HELP정보를 받아와서 설정영역에 저장한다
     */
    public void Help(final Handler handler,
    				final String lang){
    	Thread msgThread = new Thread(new Runnable(){
    		@Override
			public void run() {
	    		// A null lang throws inside the try and so yields HANDLER_MSG_ERR; matching
	    		// ignores case, so kr picks the KR page and any other code, such as FR, falls back
	    		// to US.
	    		try{
	    			HttpURLConnection conn;
	    			//언어에 따라서 다른 html을 읽어들인다. 별도의 정해진언어가 없는 경우 US를 default value
	    			if(lang.equalsIgnoreCase("KR")){
	    				conn = Request(String.format(WEB_HELP_PAGE, "KR"), false);
	    			}
	    			else if(lang.equalsIgnoreCase("JP")){
	    				conn = Request(String.format(WEB_HELP_PAGE, "JP"), false);
	    			}
	    			else if(lang.equalsIgnoreCase("CN")){
	    				conn = Request(String.format(WEB_HELP_PAGE, "CN"), false);
	    			}
	    			else{
	    				conn = Request(String.format(WEB_HELP_PAGE, "US"), false);
	    			}
	    			// The page text, joined without line breaks, is saved under HELP_MESSAGE; on
	    			// any failure Save is never called and the earlier value stays.
	    			ServerData.Save(ServerDefine.HELP_MESSAGE, Response(conn));
	    			if(handler != null)
	    				handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_DONE);
	    		}
	    		catch(Exception e){
	    			try{
	    				if(handler != null){
	    					handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_ERR);
	    				}
	    			}
	    			catch(Exception e1){}
	    		}
    		}
    	});
    	msgThread.start();
    }

    /*
     * QNA Server로 부터 QNA정보를 받아와서 설정영역에 저장한다
     */
    public void QNA(final Handler handler,
    				final String lang){
    	Thread msgThread = new Thread(new Runnable(){
    		@Override
			public void run() {
	    		try{
	    			//언어에 따라서 다른 html을 읽어들인다. 별도의 정해진언어가 없는 경우 US를 default value
	    			HttpURLConnection conn;
	    			// Same choice as Help: case is ignored and anything other than KR, JP or CN,
	    			// for instance EN, loads the US page.
	    			if(lang.equalsIgnoreCase("KR")){
	    				conn = Request(String.format(WEB_QNA_PAGE, "KR"), false);
	    			}
	    			else if(lang.equalsIgnoreCase("JP")){
	    				conn = Request(String.format(WEB_QNA_PAGE, "JP"), false);
	    			}
	    			else if(lang.equalsIgnoreCase("CN")){
	    				conn = Request(String.format(WEB_QNA_PAGE, "CN"), false);
	    			}
	    			else{
	    				conn = Request(String.format(WEB_QNA_PAGE, "US"), false);
	    			}
	    			//QNA data를 저장한다
	    			ServerData.Save(ServerDefine.QNA_MESSAGE, Response(conn));
	    			//handler를 통해서 view에 알림을 주기위해 messaging
	    			if(handler != null)
	    				handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_DONE);
	    		}
	    		catch(Exception e){
	    			try{
	    				if(handler != null){
	    					handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_ERR);
	    				}
	    			}
	    			catch(Exception e1){}
	    		}
    		}
    	});
    	msgThread.start();
    }

    /*
     * 배경 리스트를 Server로 부터 받아와서 설정영역에 저장한다
     */
    public void BackImageList(final Handler handler){
    	Thread msgThread = new Thread(new Runnable(){
    		@Override
			public void run() {
    			try{
	    			HttpURLConnection conn;
	    			conn = Request(WEB_BACK_LIST_PAGE, false);
	    			// The raw page text is stored as it is; no parsing happens here.
	    			ServerData.Save(ServerDefine.SERVER_IMAGE, Response(conn));
	    			if(handler != null)
	    				handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_DONE);
    			}
    			catch(Exception e){
	    			try{
	    				if(handler != null){
	    					handler.sendEmptyMessage(ServerDefine.HANDLER_MSG_ERR);
	    				}
	    			}
	    			catch(Exception e1){}
    			}
    		}
    	});
    	msgThread.start();
    }
    
    /*
     * Whether file stays inside the given folder under external storage, whatever ".." a name
     * from the server holds.
     */
    private boolean InFolder(File file, String folder) throws Exception{
    	// Both paths are made canonical, which resolves .. segments, and the folder path gets a
    	// trailing separator. For a folder F, the name ../x.png resolves to x.png beside F and
    	// fails; an empty name resolves to F itself and fails too, since it lacks the separator.
    	return file.getCanonicalPath().startsWith(new File(Environment.getExternalStorageDirectory() + folder).getCanonicalPath() + File.separator);
    }

    /*
     * 광고이미지를 sdcard 상에 다운로드하여 local 에서 관리될수 있도록 한다
     */
    public void ADLocalImage(String imageName){
    	try{
    		///ECalImage/.ad 폴더에 image를 파일화해서 보관한다
    		File notiFile = new File(Environment.getExternalStorageDirectory() + GlobalData.SERVER_BACK_DIR_AD + imageName);
    		// A download happens only for a non-empty name with no local copy that stays inside
    		// the ad folder; an existing file is never refreshed, so a changed image only arrives
    		// under a new name.
    		if(imageName != null && imageName.length() > 0 && notiFile.exists() == false
    		   && InFolder(notiFile, GlobalData.SERVER_BACK_DIR_AD)){
    			FileUtil.FoldarCreate(GlobalData.SERVER_BACK_DIR);
    			FileUtil.FoldarCreate(GlobalData.SERVER_BACK_DIR_AD);
    			//image folder access를 위한 HttpURLConnection 생성
    			HttpURLConnection conn = Request("/image/" + imageName, true);
    			//받은 image를 sdcard 상에 저장한다
    			ResponseFile(conn, notiFile.getAbsolutePath());
    		}
    	}
    	catch(Exception e){
    	}
    }

    /*
     * 설정된 배경Image를 서버에서 받아서 Preview화면이나 Config 상에서 보여준다
     */
    public void BackImage(Handler handler,
    					  final int idx,
    					  final String imageName){
    	// Images are cached in the temp folder: once a name has been downloaded, later calls for
    	// it reuse the file and send DONE without going to the server.
    	Thread msgThread = new Thread(new Runnable(){
    		@Override
			public void run() {
    			try{
    	    		File file = null; 
    				///ECalImage/.temp 폴더에 image를 파일화해서 보관한다
    	    		FileUtil.FoldarCreate(GlobalData.SERVER_BACK_DIR);
    	    		FileUtil.FoldarCreate(GlobalData.SERVER_BACK_DIR_TEMP);
    					
    				file = new File(Environment.getExternalStorageDirectory() + GlobalData.SERVER_BACK_DIR_TEMP + imageName);
    				// A name that would resolve outside the temp folder is rejected before any
    				// download, and the catch reports HANDLER_MSG_ERR for that idx.
    				if(InFolder(file, GlobalData.SERVER_BACK_DIR_TEMP) == false)
    					throw new IllegalArgumentException(imageName);
    				if(file.exists() == false){
    					//image folder access를 위한 HttpURLConnection 생성
    	    			HttpURLConnection conn = Request("/back/" + imageName, true);
    		    		//받은 image를 sdcard 상에 저장한다
    					ResponseFile(conn, file.getAbsolutePath());
    				}
    				if(handler != null){
    					Message msg = new Message();
    					msg.what = ServerDefine.HANDLER_MSG_DONE;
    					// arg1 carries idx back unchanged so a receiver waiting on several images
    					// can match the reply, and obj holds the local absolute path.
    					msg.arg1 = idx;
    					msg.obj = file.getAbsolutePath();
    					handler.sendMessage(msg);
    				}
    			}
    			catch(Exception e){
	    			try{
	    				if(handler != null){
	    					Message msg = new Message();
	    					// The error message carries idx but no path.
	    					msg.what = ServerDefine.HANDLER_MSG_ERR;
	    					msg.arg1 = idx;
	    					handler.sendMessage(msg);
	    				}
	    			}
	    			catch(Exception e1){}
    			}
    		}
    	});
    	msgThread.start();
    }
    
    /**
     * Walks the XML of one board page with a pull parser, filling enData; only start tags named
     * stat and item are acted on, and everything else, text included, is skipped. Passing null as
     * the encoding leaves its detection to the parser.
     */
    private void ParseXML(InputStream xml,
    					  CommunityData enData){
    	try{
	    	XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
	
	        XmlPullParser parser = parserCreator.newPullParser();
	
	        parser.setInput(xml, null);
	        
	        int parserEvent = parser.getEventType();
	        
	        // Any parse error ends the walk silently and keeps what enData already holds, so a
	        // broken page shortens the list rather than failing GetCommunity.
	        while (parserEvent != XmlPullParser.END_DOCUMENT) {
	            switch (parserEvent) {
	                case XmlPullParser.START_TAG://parser가 시작 태그를 만나면 실행
		                    String tag = parser.getName();
		                    // Each stat attribute is read in its own try, so a missing or
		                    // non-numeric one such as page=abc leaves that field unset while the
		                    // rest still apply; result ok sets 1, any other value 0, and a missing
		                    // result sets nothing.
		                    if(tag.compareTo("stat") == 0){
		                    	try{
			                    	if(parser.getAttributeValue(null, "result").equals("ok"))
			                    		enData.SetResult(1);
			                    	else
			                    		enData.SetResult(0);
		                    	}
		                    	catch(Exception e){}
	
		                    	try{
		                    		enData.SetPage(Integer.parseInt(parser.getAttributeValue(null, "page")));
		                    	}
		                    	catch(Exception e){}
	
		                    	try{
		                    		enData.SetFirst(Integer.parseInt(parser.getAttributeValue(null, "first")));
		                    	}
		                    	catch(Exception e){}
	
		                    	try{
		                    		enData.SetLast(Integer.parseInt(parser.getAttributeValue(null, "last")));
		                    	}
		                    	catch(Exception e){}
		                    }
		                    else if(tag.compareTo("item") == 0){
		                    	try{
			                    	// Absent attributes come back as null and go to AddItem as
			                    	// they are, one call per item tag in document order.
			                    	String title = parser.getAttributeValue(null, "title"); 
			                    	String contents_id = parser.getAttributeValue(null, "contents_id"); 
			                    	String description = parser.getAttributeValue(null, "description"); 
			                    	String date = parser.getAttributeValue(null, "date"); 
			                		enData.AddItem(title, contents_id, description, date);
		                    	}
		                    	catch(Exception e){
		                    	}
		                    }
	                    break;
	            }
	            parserEvent = parser.next();//parser를 다음으로 넘긴다.
	        }
    	}
    	catch(Exception e){
    	}
    }

    /*
     * Community 정보리스트를 서버로 부터 받아와서 handler로 전달한다
     */
    public void GetCommunity(final Handler handler,
    						 final int idx,
    						 final String keyword){
    	// The handler is used without a null check on both paths, so callers must pass one.
    	Thread msgThread = new Thread(new Runnable(){
    		@Override
			public void run() {
	    		try{
	    			// One CommunityData collects every page, so the items of all requested pages
	    			// arrive together in a single DONE message.
	    			CommunityData data = new CommunityData();
	    			//검색어는 query 문자열로 쓰이므로 encode 한다
	    			String search = (keyword == null) ? null : URLEncoder.encode(keyword, "UTF-8");
	    			// Pages 1 through idx are loaded in turn: idx 3 means requests for pages 1, 2
	    			// and 3, and idx 0 or below sends an empty CommunityData; each page's stat tag
	    			// is applied again, after those of earlier pages.
	    			for(int i=1; i<=idx; i++){
	    			
		    			//산출된 주소를 URL 형식으로 변환
		    			URL url = new URL(WEB_COMM_ADDRESS + String.format(WEB_COMM_LOAD, SystemData.SYSTEM_COMM_BOARD_ID, i, search));
		    			//URL에 접속하고 응답을 요구
		    			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		    			// A page answering other than 200 is skipped without error; only an
		    			// exception, such as no network, turns the whole call into
		    			// HANDLER_MSG_ERR.
		    			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
		    			{
		    				//응답이 오면 parsing을 시도한다.
			    			ParseXML(conn.getInputStream(), data);
		    			}
		    			conn.disconnect();
	    			}
	    			Message msg = new Message();
	    			msg.what = ServerDefine.HANDLER_MSG_DONE;
	    			msg.obj = data;
	                handler.sendMessage(msg);
	    		}
	    		catch(Exception e){
	    			Message msg = new Message();
	    			msg.what = ServerDefine.HANDLER_MSG_ERR;
	                handler.sendMessage(msg);
	    		}
    		}
    	});
    	msgThread.start();
    }

    /*
     * Community 게시판에 글을 쓴다
     */
    public void InsertCommunity(Handler handler,
    							final String msgData){
    	// Posts a URL-encoded form and passes the server's reply text to the handler as
    	// HANDLER_MSG_INSERT rather than DONE.
    	Thread msgThread = new Thread(new Runnable(){
    		@Override
			public void run() {
    			try{
	    			StringBuilder html = new StringBuilder();
	    			URL url = new URL(WEB_COMM_ADDRESS + WEB_COMM_WRITE);
	    			//URL에 접속하고 응답을 요구
	    			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	    			if(conn != null){
	    				conn.setDefaultUseCaches(false); 
	    				conn.setDoInput(true); 
	    				conn.setDoOutput(true); 
	    				
	    				conn.setRequestMethod("POST"); 
	    				conn.setRequestProperty("content-type","application/x-www-form-urlencoded"); 
	    				
	    				//제목과 본문은 form 값으로 쓰이므로 encode 한다
	    				String description = (msgData == null) ? null : URLEncoder.encode(msgData, "UTF-8");
	    				StringBuffer data = new StringBuffer(); 
	    				// The title is DBManager.SYSLogo() encoded, the description is the encoded
	    				// message, and board_id is appended unencoded; a message a b is sent as
	    				// description=a+b, and a null message as the text null.
	    				data.append("title").append("=").append(URLEncoder.encode(DBManager.SYSLogo(), "UTF-8")).append("&"); 
	    				data.append("description").append("=").append(description).append("&").append("board_id").append("=").append(SystemData.SYSTEM_COMM_BOARD_ID); 
	    				PrintWriter pw = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(),"UTF-8"));
	    				pw.write(data.toString());
	    				// The flush pushes the body out before getResponseCode completes the
	    				// request.
	    				pw.flush();
	    				// A reply other than 200 still sends HANDLER_MSG_INSERT, with an empty
	    				// string as obj.
	    				if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
	    				{
		    				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		    				while(true){
		    					String strData = br.readLine();
		    					if(strData == null)
		    						break;
		    					html.append(strData);
		    				}
		    				br.close();
	    				}
	    				conn.disconnect();
	        			Message msg = new Message();
	        			msg.what = ServerDefine.HANDLER_MSG_INSERT;
	        			msg.obj = html.toString();
	                    handler.sendMessage(msg);
	    			}
    			}
    			catch(Exception e){
	    			Message msg = new Message();
	    			msg.what = ServerDefine.HANDLER_MSG_ERR;
	                handler.sendMessage(msg);
    			}
    		}
    	});
    	msgThread.start();
    }
}
