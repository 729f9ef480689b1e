/*
 * Static entry point for logging. Each method does nothing until setLog has stored an ILog; after
 * that it passes the message through LogMsg.buildMessage and forwards it. FDRequest logs request
 * URLs, parameters and raw responses through d, and parse errors through e.
 */
package com.tortetro.fastdev.util;

public class LogUtils {
	
	/**
	 * Public, so it can also be assigned directly; setting it to null silences every method again.
	 */
	public static ILog sLog;
	
	public static void setLog(ILog log){
		sLog = log;
	}
	
	public static void v(String msg){
	    if(sLog != null){
            sLog.v(LogMsg.buildMessage(msg));
        }
	}
	
	/**
	 * With DefaultLog this reaches v(String, Throwable), so the built message is logged under the
	 * instance tag together with the stack trace.
	 */
	public static void v(String msg, Throwable e){
	    if(sLog != null){
            sLog.v(LogMsg.buildMessage(msg), e);
        }
	}
	
	public static void d(String msg){
	    if(sLog != null){
            sLog.d(LogMsg.buildMessage(msg));
        }
	}
	
	public static void d(String msg, Throwable e){
	    if(sLog != null){
            sLog.d(LogMsg.buildMessage(msg), e);
        }
	}
	
	public static void i(String msg){
	    if(sLog != null){
            sLog.i(LogMsg.buildMessage(msg));
        }
	}
    public static void i(String tag, String msg){
        if(sLog != null){
            sLog.i(tag, LogMsg.buildMessage(msg));
        }
    }
    public static void i(String msg, Throwable e){
        if(sLog != null){
            sLog.i(LogMsg.buildMessage(msg), e);
        }
    }
    public static void e(String msg){
        if(sLog != null){
            sLog.e(LogMsg.buildMessage(msg));
        }
    }
    public static void w(String msg){
        if(sLog != null){
            sLog.w(LogMsg.buildMessage(msg));
        }
    }
    public static void w(String msg, Throwable e){
        if(sLog != null){
            sLog.w(LogMsg.buildMessage(msg), e);
        }
    }
    /**
     * The only method that skips LogMsg.buildMessage; the ILog receives the Throwable alone.
     */
    public static void w(Throwable e){
        if(sLog != null){
            sLog.w(e);
        }
    }
    public static void e(String msg, Throwable e){
        if(sLog != null){
            sLog.e(LogMsg.buildMessage(msg), e);
        }
    }

}
