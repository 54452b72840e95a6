package uk.co.senab.photoview;

public final class R
{
  public static final class attr
  {
    public static final int initZoomAtMax = 2130772309;
    public static final int scaleType = 2130772308;
  }

  public static final class id
  {
    public static final int BottomCenterCrop = 2131558830;
    public static final int BottomLeftCrop = 2131558831;
    public static final int BottomRightCrop = 2131558832;
    public static final int CenterLeftCrop = 2131558833;
    public static final int CenterRightCrop = 2131558834;
    public static final int MatchHeight = 2131558835;
    public static final int MatchWidth = 2131558836;
    public static final int TopCenterCrop = 2131558837;
    public static final int TopLeftCrop = 2131558838;
    public static final int TopRightCrop = 2131558839;
  }

  public static final class styleable
  {
    public static final int[] PhotoView = { 2130772308, 2130772309 };
    public static final int PhotoView_initZoomAtMax = 1;
    public static final int PhotoView_scaleType = 0;
  }
}
