/*
 * Writes to Android's Log under a tag, and drops every call while the enable flag is false.
 * Plain-message calls go through the multiLog helpers, which cut the text into pieces of at most
 * 1000 characters and log each piece as its own entry. Calls that carry a Throwable go to Log in a
 * single call. Overloads without a tag argument use the instance tag. LogUtils forwards its static
 * calls to whichever ILog is set, such as this one.
 */
package com.tortetro.fastdev.util;

import android.util.Log;

public class DefaultLog implements ILog {

	protected String mTag;
	/**
	 * Used as the tag by the no-argument constructor.
	 */
	public static final String TAG = "FastDev";
	/**
	 * The two-argument constructor is the only one that can start with logging off; the other two
	 * pass true.
	 */
	protected boolean mLogEnable = false;

	public DefaultLog(boolean enable, String tag) {
		mLogEnable = enable;
		mTag = tag;
	}

	/**
	 * Chains to DefaultLog(String) and then to the two-argument constructor, so it logs under
	 * "FastDev" with logging on.
	 */
	public DefaultLog() {
		this(TAG);
	}

	public DefaultLog(String tag) {
		this(true, tag);
	}

	@Override
	public void setLogEnable(boolean logEnable) {
		// Takes effect on the next call, because every method reads the flag afresh.
		mLogEnable = logEnable;
	}

	@Override
	public boolean isLogEnable() {
		return mLogEnable;
	}

	@Override
	public void v(String msg) {
		if (mLogEnable) {
			// A null msg throws NullPointerException inside the helper, because it reads
			// msg.length() before logging anything.
			multiLogV(mTag, msg);
		}
	}

    @Override
    public void v(String tag, String msg) {
        if (mLogEnable) {
            multiLogV(tag, msg);
        }
    }

    @Override
	public void v(Throwable tr) {
		if (mLogEnable) {
			// Logs under mTag, like the other levels.
			Log.v(mTag, "Throwable", tr);
		}
	}

	/**
	 * The String argument becomes the log message, not the tag, and the entry is written under
	 * mTag with the Throwable's stack trace; the i, d, w, e and wtf versions of this overload do
	 * the same.
	 */
	@Override
	public void v(String tag, Throwable tr) {
		if (mLogEnable) {
			Log.v(mTag, tag, tr);
		}
	}

	@Override
	public void v(String tag, String msg, Throwable tr) {
		if (mLogEnable) {
			// Tag, message and Throwable go to Log unchanged as one entry, so a long message is
			// not split here.
			Log.v(tag, msg, tr);
		}
	}

	@Override
	public void i(String msg) {
		if (mLogEnable) {
			multiLogI (mTag, msg);
		}
	}


    @Override
    public void i(String tag, String msg) {
        if (mLogEnable) {
            multiLogI(tag, msg);
        }
    }

    @Override
	public void i(Throwable tr) {
		if (mLogEnable) {
			Log.i(mTag, "Throwable", tr);
		}
	}

	@Override
	public void i(String tag, Throwable tr) {
		if (mLogEnable) {
			Log.i(mTag, tag, tr);
		}
	}

	@Override
	public void i(String tag, String msg, Throwable tr) {
		if (mLogEnable) {
			Log.i(tag, msg, tr);
		}
	}

	@Override
	public void d(String msg) {
		if (mLogEnable) {
			multiLogD(mTag, msg);
		}
	}

    @Override
    public void d(String tag, String msg) {
        if (mLogEnable) {
            multiLogD(tag, msg);
        }
    }

    @Override
	public void d(Throwable tr) {
		if (mLogEnable) {
			Log.d(mTag, "Throwable", tr);
		}
	}

    @Override
    public void d(String tag, Throwable tr) {
        if (mLogEnable) {
            Log.d(mTag, tag, tr);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (mLogEnable) {
            Log.d(tag, msg, tr);
        }
    }

	@Override
	public void w(String msg) {
		if (mLogEnable) {
			multiLogW (mTag, msg);
		}
	}


    @Override
    public void w(String tag, String msg) {
        if (mLogEnable) {
            multiLogW(tag, msg);
        }
    }

    @Override
	public void w(Throwable tr) {
		if (mLogEnable) {
			Log.w(mTag, "Throwable", tr);
		}
	}

	@Override
	public void w(String tag, Throwable tr) {
		if (mLogEnable) {
			Log.w(mTag, tag, tr);
		}
	}

	@Override
	public void w(String tag, String msg, Throwable tr) {
		if (mLogEnable) {
			Log.w(tag, msg, tr);
		}
	}

	@Override
	public void e(String msg) {
		if (mLogEnable) {
            multiLogE(mTag, msg);
		}
	}

    @Override
    public void e(String tag, String msg) {
        if (mLogEnable) {
            multiLogE(tag, msg);
        }
    }

    @Override
	public void e(Throwable tr) {
		if (mLogEnable) {
			Log.e(mTag, "Throwable", tr);
		}
	}

	@Override
	public void e(String tag, Throwable tr) {
		if (mLogEnable) {
			Log.e(mTag, tag, tr);
		}
	}

	@Override
	public void e(String tag, String msg, Throwable tr) {
		if (mLogEnable) {
			Log.e(tag, msg, tr);
		}
	}

	@Override
	public void wtf(String msg) {
		if (mLogEnable) {
			multiLogWtf(mTag, msg);
		}
	}

    @Override
    public void wtf(String tag, String msg) {
        if (mLogEnable) {
            multiLogWtf(tag, msg);
        }
    }

    @Override
	public void wtf(Throwable tr) {
		if (mLogEnable) {
			Log.wtf(mTag, "Throwable", tr);
		}
	}

	@Override
	public void wtf(String tag, Throwable tr) {
		if (mLogEnable) {
			Log.wtf(mTag, tag, tr);
		}
	}

	@Override
	public void wtf(String tag, String msg, Throwable tr) {
		if (mLogEnable) {
			Log.wtf(tag, msg, tr);
		}
	}

    /**
     * Splits msg into consecutive 1000-character slices and logs each with Log.v; the five helpers
     * below differ only in which Log level they call.
     */
    private void multiLogV(String tag, String msg) {
        // The slice count is length/1000 + 1 because the loop bound is inclusive. For 2500
        // characters, maxCount is 2, giving slices [0,1000), [1000,2000) and [2000,2500).
        int maxCount = msg.length() / 1000;
        for (int i = 0; i <= maxCount; i++) {
            int start = i * 1000;
            // Clamps the last slice to the end of the string. For a length of exactly 2000, the
            // third pass has start == end == 2000 and logs an empty string; an empty msg logs one
            // empty entry.
            int end = (i + 1) * 1000 <= msg.length() ? (i + 1) * 1000 : msg.length();
            Log.v(tag, msg.substring(start, end));
        }
    }

	private void multiLogI(String tag, String msg) {
		int maxCount = msg.length() / 1000;
		for (int i = 0; i <= maxCount; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000 <= msg.length() ? (i + 1) * 1000 : msg.length();
			Log.i(tag, msg.substring(start, end));
		}
	}

	private void multiLogW(String tag, String msg) {
		int maxCount = msg.length() / 1000;
		for (int i = 0; i <= maxCount; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000 <= msg.length() ? (i + 1) * 1000 : msg.length();
			Log.w(tag, msg.substring(start, end));
		}
	}

	private void multiLogD(String tag, String msg) {
		int maxCount = msg.length() / 1000;
		for (int i = 0; i <= maxCount; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000 <= msg.length() ? (i + 1) * 1000 : msg.length();
			Log.d(tag, msg.substring(start, end));
		}
	}

	private void multiLogE(String tag, String msg) {
		int maxCount = msg.length() / 1000;
		for (int i = 0; i <= maxCount; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000 <= msg.length() ? (i + 1) * 1000 : msg.length();
			Log.e(tag, msg.substring(start, end));
		}
	}

	/**
	 * Uses the same slicing as multiLogV, so a long message produces several separate wtf reports
	 * rather than one.
	 */
	private void multiLogWtf(String tag, String msg) {
		int maxCount = msg.length() / 1000;
		for (int i = 0; i <= maxCount; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000 <= msg.length() ? (i + 1) * 1000 : msg.length();
			Log.wtf(tag, msg.substring(start, end));
		}
	}
}
