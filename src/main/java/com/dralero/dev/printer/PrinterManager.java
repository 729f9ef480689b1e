/*
 * Wraps a bound printer service (IPrinter) behind one lazily created instance; onServiceStart
 * receives the service binder and stores it in mService, which every print and state call goes
 * through. The asynchronous methods give the service a fresh PrinterStateProxy per call, and it
 * reposts each state to the caller's listener on the main thread. The synchronous methods hold
 * syncObject, reset errorId and printDone, pass the shared mListener, and block in awaitPrintDone
 * until a NORMAL or negative state arrives, throwing PrinterException for a negative one.
 * printSync(PrinterDataBuilder) cuts the built data into chunks of at most MAX_PRINT_PACK bytes
 * along pack boundaries.
 */
package com.dralero.dev.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceUnkownException;
import com.dralero.dev.error.PrinterException;
import com.dralero.dev.util.ByteArrayUtil;

import java.util.List;

/**
 * 打印装置操作控制器
 * 
 */
@DeviceName(bName = "dralero_device_printer", sName = "DevicePrinterService")
public class PrinterManager extends AbstractDeviceManager {

    /**
     * printBMP打印模式
     */
    public static final int PRINT_BMP_MODE_DEFAULT = 0;
    /**
     * The mode value is passed unchanged to the service's printBMP; printBMPFast instead maps its
     * Align to these values: left gives 0, center gives 1 (AUTO) and right gives 2
     * (DEFAULT_CENTER).
     */
    public static final int PRINT_BMP_MODE_AUTO = 1;
    public static final int PRINT_BMP_MODE_DEFAULT_CENTER = 2;
    public static final int PRINT_BMP_MODE_AUTO_CENTER= 3;

    /**
     * 打印状态回调处理类
     * 
     */
    public interface OnPrinterStateChangedListener {

        /**
         * 打印状态改变回调
         * <p>
         * 
         * @param state
         *            {@link PrinterState}
         */
        public void onPrinterStateChanged(int state);
    }



    /**
     * Stays null if the constructor threw, in which case getManager returns null and tries again
     * on its next call.
     */
    private static PrinterManager mInstance;
    private        IPrinter       mService;


    private PrinterManager(Context context) throws Exception {
        super(context);
    }

    /**
     * Only the Context of the first successful call is used; later calls return the cached
     * instance whatever Context they pass.
     */
    public static PrinterManager getManager(Context context) {
        if (mInstance == null) {
            try {
                mInstance = new PrinterManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * 获取打印机当前状态
     * <p>
     * 
     * @return int {@link PrinterState}
     */
    public int getState() {
        try {
            // Returns -1 when the remote call fails; before onServiceStart has run, mService is
            // null and this throws NullPointerException instead.
            return mService.getPrintState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        // Every later call depends on this assignment, so calls made before the service is
        // connected hit a null mService.
        mService = IPrinter.Stub.asInterface(binder);
    }

    /**
     * 根据参数设置打印数据。调用方式如下 <blockquote>
     * 
     * <pre>
     * PrinterDataBuilder builder = new PrinterDataBuilder();
     * byte[] data = builder.appendText(&quot;Dralero Printer&quot;, PrinterDataParam.create(), &quot;urw&quot;, true)
     *                 .build();
     * print(data, new OnPrinterStateChangedListener() {
     *     &#064;Override
     *     public void onPrinterStateChanged(int state) {
     *     }
     * });
     * </pre>
     * 
     * </blockquote>
     * 
     * @param builder
     *            打印动作数据
     * @param listener
     *            打印状态监听器
     */
    public void print(final PrinterDataBuilder builder, final OnPrinterStateChangedListener listener) {
        // Each call starts its own thread, so builder.build() runs off the caller's thread and the
        // method returns at once; two calls in a row are not ordered against each other.
        new Thread() {
            @Override
            public void run() {
                print(builder.build(), listener);
            }
        }.start();
    }

    /**
     * 根据数据流直接进行打印。数据中包含标准打印指令。示例如下。 <blockquote>
     * 
     * <pre>
     * byte[] key = { 0x1B, 0x40 };
     * byte[] lineSpace = { 0x1B, 0x32 };
     * byte[] text = &quot;中科目软&quot;.getBytes(&quot;gbk&quot;);
     * byte[] pool = new byte[key.length + lineSpace.length + text.length];
     * System.arraycopy(key, 0, pool, 0, key.length);
     * System.arraycopy(lineSpace, 0, pool, key.length, lineSpace.length);
     * System.arraycopy(text, 0, pool, key.length + lineSpace.length, text.length);
     * print(pool, new OnPrinterStateChangedListener() {
     *     &#064;Override
     *     public void onPrinterStateChanged(int state) {
     *     }
     * });
     * </pre>
     * 
     * </blockquote>
     * 此方法已过时,后续将被***Sync()替代
     * 
     * @param data
     * @param listener
     */
    @Deprecated
    public void print(byte[] data, OnPrinterStateChangedListener listener) {
        try {
            // A new proxy per call ties this print's states to this listener; a RemoteException is
            // only logged, so the listener never hears about that failure.
            mService.print(data, new PrinterStateProxy(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Bitmap 打印图片
     * 
     * @param bitmap
    *            图片bitmap(宽度大于于80mm小于662mm)
     * @param listener
     */
    public void printBMP(Bitmap bitmap, int printMode, OnPrinterStateChangedListener listener) {
        try {
            // The service receives the caller's mode directly, so any int the service accepts can
            // be used, not only the four constants.
            mService.printBMP(bitmap, printMode, new PrinterStateProxy(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 根据Bitmap 打印图片
     * 
     * @param bitmap
    *            图片bitmap(宽度大于于80mm小于662mm)
     * @param listener
     */
    public void printBMP(Bitmap bitmap,OnPrinterStateChangedListener listener) {
        // Uses mode 0 (PRINT_BMP_MODE_DEFAULT).
        printBMP(bitmap, PRINT_BMP_MODE_DEFAULT, listener);
    }

    /**
     * 根据Bitmap 快速打印图片
     *
     * @param bitmap
     *            图片bitmap(宽度小于32mm)
     */
    public void printBMPFast(Bitmap bitmap, PrinterDataParams.Align align, OnPrinterStateChangedListener listener) {
        // A null align throws NullPointerException at the switch; each of the three enum cases
        // overwrites the default of 0.
        int printAlign = 0;
        switch (align){
            case right:
                printAlign = PRINT_BMP_MODE_DEFAULT_CENTER;
                break;
            case center:
                printAlign = PRINT_BMP_MODE_AUTO;
                break;
            case left:
                 printAlign = PRINT_BMP_MODE_DEFAULT;
                break;
        }

        try {
            // Unlike printBMP, this passes the alignment-derived code, e.g. Align.center sends 1.
            mService.printBMPFast(bitmap,printAlign, new PrinterStateProxy(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Bitmap 快速打印图片,默认左对齐
     *
     * @param bitmap
     *            图片bitmap(宽度小于32mm)
     */
    public void printBMPFast(Bitmap bitmap,OnPrinterStateChangedListener listener) {
        // Left alignment maps to code 0.
        printBMPFast(bitmap,PrinterDataParams.Align.left, listener);

    }
    

    /**
     * 根据Bitmap 快速打印图片，同步模式，打印完毕才返回(有可能出现异常)
     *
     * @param bitmap
     *            图片bitmap(宽度小于32mm)
     */
    public void printBMPFastSync(Bitmap bitmap)throws DeviceBaseException
    {
        // Left alignment maps to code 0, as in printBMPFast.
        printBMPFastSync(bitmap, PrinterDataParams.Align.left);
    }

    /**
     * 根据Bitmap 快速打印图片，同步模式，打印完毕才返回(有可能出现异常)
     *
     * @param bitmap
     *            图片bitmap(宽度小于32mm)
     */
    public void printBMPFastSync(Bitmap bitmap,PrinterDataParams.Align align) throws DeviceBaseException {

        // Same Align-to-code mapping as printBMPFast, so both paths send identical codes for the
        // same alignment.
        int printAlign = 0;
        switch (align){
            case right:
                printAlign = PRINT_BMP_MODE_DEFAULT_CENTER;
                break;
            case center:
                printAlign = PRINT_BMP_MODE_AUTO;
                break;
            case left:
                printAlign = PRINT_BMP_MODE_DEFAULT;
                break;
        }
      
        try {
            // Holding syncObject for the whole print lets only one synchronous print run at a
            // time; errorId and printDone are reset first so a result left over from the previous
            // print is not mistaken for this one.
            synchronized (syncObject) {
                errorId = 0;
                printDone = false;
                // The shared mListener is passed rather than a proxy, because its callback writes
                // the outcome into errorId and printDone, which this thread reads.
                mService.printBMPFast(bitmap,printAlign, mListener);
                // There is no timeout in this wait; it returns only after the service reports
                // PrinterState.NORMAL or a negative state.
                awaitPrintDone();
                // errorId is non-zero only when the service reported a negative state. A
                // RemoteException is reported as DeviceUnkownException.
                if (errorId!=0) {
                    throw new PrinterException(errorId);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceUnkownException();
        }
    }
    
    
    /**
     * 根据Bitmap 打印图片，同步模式，打印完毕才返回(有可能出现异常)
     * 
     * @param bitmap
    *            图片bitmap(宽度大于于80mm小于662mm))
     */
    public void printBMPSync(Bitmap bitmap) throws DeviceBaseException{
        // Uses mode 0 (PRINT_BMP_MODE_DEFAULT).
        printBMPSync(bitmap, PRINT_BMP_MODE_DEFAULT);
    }
    
    /**
     * 根据Bitmap 打印图片，同步模式，打印完毕才返回(有可能出现异常)
     * 
     * @param bitmap
    *            图片bitmap(宽度大于于80mm小于662mm)
     */
    public void printBMPSync(Bitmap bitmap,int printMode) throws DeviceBaseException {
        try {
            // Same locking and reset order as printBMPFastSync; a negative state becomes
            // PrinterException and a RemoteException becomes DeviceUnkownException.
            synchronized (syncObject) {
                errorId = 0;
                printDone = false;
                mService.printBMP(bitmap,printMode, mListener);
                awaitPrintDone();
                if (errorId!=0) {
                    throw new PrinterException(errorId);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceUnkownException();
        }
    }

    /**
     * 根据数据流直接进行打印。 适用于长度过长时的打印。数据中包含标准打印指令
     * 
     * @param builder
     *            打印数据
     */
    public void printSync(PrinterDataBuilder builder)throws DeviceBaseException {
        // Assumes the pack lengths add up to the length of data, in the same order. Packs are
        // greedily grouped so no chunk exceeds MAX_PRINT_PACK unless one pack alone does, and a
        // pack is never split. Example with lens [1000, 700, 500]: 1000+700=1700 fits,
        // 1700+500=2200 does not, so 1700 bytes from pos 0 are printed, pos becomes 1700 and sum
        // 500, and the final 500 bytes are printed after the loop.
        List<Integer> lens = builder.getPackLens();
        byte[] data = builder.build();
        int sum = 0, pos = 0;
        for (int i = 0; i < lens.size(); i++) {
            if (sum + lens.get(i) > MAX_PRINT_PACK) {
                // Each chunk blocks until the printer reports it done; an exception from a chunk
                // stops the remaining ones.
                printSync(ByteArrayUtil.subArray(data, pos, sum));
                pos += sum;
                sum = lens.get(i);
            } else {
                sum += lens.get(i);
            }
        }
        // Prints the last group, which the loop only accumulates; an empty pack list leaves sum at
        // 0 and prints nothing.
        if (sum > 0) {
            printSync(ByteArrayUtil.subArray(data, pos, sum));
        }
    }

    /**
     * 根据数据流直接进行打印，同步模式，打印完毕才返回(有可能出现异常)。数据中包含标准打印指令
     * 此方法已过时,后续将被***Sync()替代
     * 
     * @param data
     *            打印数据
     * @throws DeviceBaseException
     */
    @Deprecated
    public void printSync(byte[] data) throws DeviceBaseException{
        try {
            synchronized (syncObject) {
                errorId = 0;
                printDone = false;
                // Same lock, reset and wait sequence as the bitmap sync methods, with raw command
                // bytes.
                mService.print(data, mListener);
                awaitPrintDone();
                if (errorId!=0) {
                    throw new PrinterException(errorId);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceUnkownException();
        }
    }

    /**
     * 设置超时时间
     * 
     * @param timeout
     *            秒
     */
    public void setWaitingTimeout(int timeout){
        try {
            // The value is forwarded unchanged to the service; a RemoteException is only logged.
            mService.setWaitingTimeout(timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



   /**
    * Bound to the main looper, so listener callbacks from PrinterStateProxy always run on the main
    * thread.
    */
   Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Monitor guarding errorId and printDone; the sync methods wait on it and mListener's worker
     * threads notify on it.
     */
    Object syncObject = new Object();

    /**
     * 0 after a NORMAL state, otherwise the negative state cast to short, e.g. state -3 gives -3;
     * the cast keeps only the low 16 bits.
     */
    short errorId = 0;
    /**
     * Guarded by syncObject. Set once the current synchronous print has finished.
     */
    boolean printDone = false;

    /**
     * Waits, holding syncObject, until the current synchronous print has finished. An interrupt
     * does not end the wait early; the interrupt flag is restored once the print has finished.
     */
    private void awaitPrintDone() {
        boolean interrupted = false;
        // Because the printing thread holds syncObject until wait releases it, the callback thread
        // cannot set printDone in between, and the loop also skips waiting if it is already true.
        while (!printDone) {
            try {
                syncObject.wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
    /**
     * {@link IPrinterStateChangedListener} 封装类
     * <p>
     * 
     */
    private class PrinterStateProxy extends IPrinterStateChangedListener.Stub {
        /**
         * May be null; states are then dropped instead of posted.
         */
        private OnPrinterStateChangedListener listener;

        public PrinterStateProxy(OnPrinterStateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPrinterStateChanged(final int state) throws RemoteException {
            if (listener != null) {
                // Posting moves the call off the binder thread, so listener code may touch the UI.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPrinterStateChanged(state);
                    }
                });
            }
        }
    }
    

    /**
     * One instance is shared by all synchronous prints; each state is handled on a new thread, so
     * the binder callback returns at once rather than blocking on syncObject, which the printing
     * thread may still hold.
     */
    private IPrinterStateChangedListener mListener = new IPrinterStateChangedListener.Stub() {
        
        @Override
        public void onPrinterStateChanged(final int state) throws RemoteException {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // States that are neither NORMAL nor negative change nothing, so the
                    // synchronous caller keeps waiting.
                    if (state == PrinterState.NORMAL) {
                        synchronized (syncObject) {
                            errorId = 0;
                            printDone = true;
                            syncObject.notifyAll();
                        }
                    } else if (state < 0) {
                        synchronized (syncObject) {
                            errorId = (short)state;
                            printDone = true;
                            syncObject.notifyAll();
                        }
                    }
                }
            }).start();
        }
    };

    /**
     * Chunk size limit in bytes used only by printSync(PrinterDataBuilder).
     */
    public static final int MAX_PRINT_PACK = 1800;


}
