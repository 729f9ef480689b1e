// Stand-in for the ShareSDK share SDK (vendor jars, not served): a share target, as handed to PlatformActionListener.
// This stand-in has no share targets of its own.
package cn.sharesdk.framework;

public abstract class Platform {
}
