package com.dalravex.xiayijiuzhou.resources;

/**
 * 设置文件id指向类
 */
public final class R {
	private  R(){}
    public static final class string{
    	public final static int app_name=2131492896;
    	private  string(){}
    }
    public static final class style {
    	public final static int BaseUnityTheme=2131558554;
    	public final static int UnityThemeSelector=2131558662;
    	public final static int UnityThemeSelector_Translucent=2131558663;
        private  style(){}
    }
    public static final class layout{
    	public final static int softupdate_progress=2131361833;
    	private  layout(){}
    }
    public static final class id{
    	public final static int update_progress=2131230821;
    	private  id(){}
    }
    public static final class drawable{
    	public final static int app_banner=2131165260;
    	public final static int app_icon=2131165261;
        private  drawable(){}
    }
    public static final class xml{
    	public final static int provider_paths=2131689473;
        private  xml(){}
    }
}
