/*
 * Asks the media scanner to index files and connects on first use. MediaScannerClient scans the
 * held path once connected, and disconnects when pending falls to zero.
 */
package com.garrador.b;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaScanner {
	 private MediaScannerClient client;
	  MediaScannerConnection connection;
	  String[] extraPaths;
	  String scanPath;
	  String mimeType;
	  /** Files asked for and not yet scanned; the client disconnects when this drops to 0. */
	  int pending;
	  public MediaScanner(Context paramContext)
	  {
	    if (client == null)
	    	client = new MediaScannerClient(this);
	    if (connection == null)
	    	connection = new MediaScannerConnection(paramContext, client);
	  }
	  public final void scanFile(String paramString1, String paramString2)
	  {
	    synchronized (this)
	    {
	      pending++;
	      if (connection.isConnected())
	      {
	        connection.scanFile(paramString1, paramString2);
	        return;
	      }
	    }
	    // While disconnected, the path and type wait here for onMediaScannerConnected; a second
	    // request made before that callback replaces them.
	    scanPath = paramString1;
	    mimeType = paramString2;
	    connection.connect();
	  }
}
