/*
 * Turns Android layout resource ids and the tags on root views into instances of this package's
 * generated binding classes. A layout id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local code from 1 to 20. getDataBinder then switches on that code and checks the root view's tag
 * string before it builds the matching binding. getLayoutId goes the other way, from a tag string
 * to a layout resource id, through InnerLayoutIdLookup, and convertBrIdToString turns BR property
 * ids back into their names through InnerBrLookup. All three tables are filled once in static
 * initializers and are only read after that.
 */
package com.draverix.eventapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draverix.eventapp.databinding.ActivityCheckInBindingImpl;
import com.draverix.eventapp.databinding.ActivityImageFullscreenBindingImpl;
import com.draverix.eventapp.databinding.ActivityMainBindingImpl;
import com.draverix.eventapp.databinding.ActivitySplashBindingImpl;
import com.draverix.eventapp.databinding.ActivityVideoFullscreenBindingImpl;
import com.draverix.eventapp.databinding.ActivityVideoFullscreenBindingLandImpl;
import com.draverix.eventapp.databinding.FragmentCheckInBindingImpl;
import com.draverix.eventapp.databinding.FragmentChooseLanguageBindingImpl;
import com.draverix.eventapp.databinding.FragmentGalleryBindingImpl;
import com.draverix.eventapp.databinding.FragmentItemGalleryBindingImpl;
import com.draverix.eventapp.databinding.FragmentMenuBindingImpl;
import com.draverix.eventapp.databinding.FragmentMenuViewpagerBindingImpl;
import com.draverix.eventapp.databinding.FragmentPdfBindingImpl;
import com.draverix.eventapp.databinding.FragmentUrlBindingImpl;
import com.draverix.eventapp.databinding.FragmentWebBindingImpl;
import com.draverix.eventapp.databinding.LayoutImageFullscreenBindingImpl;
import com.draverix.eventapp.databinding.ListItemImageBindingImpl;
import com.draverix.eventapp.databinding.ListItemMenuBindingImpl;
import com.draverix.eventapp.databinding.ListItemMenuTestBindingImpl;
import com.draverix.eventapp.databinding.ListItemVideoBindingImpl;
import com.draverix.eventapp.databinding.ListMenuItemImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 is kept free to mean "layout not known here" in both getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYCHECKIN = 1;

  private static final int LAYOUT_ACTIVITYIMAGEFULLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  /**
   * One code covers both the default and the landscape variant of this layout; the tag decides
   * which binding class is built.
   */
  private static final int LAYOUT_ACTIVITYVIDEOFULLSCREEN = 5;

  private static final int LAYOUT_FRAGMENTCHECKIN = 6;

  private static final int LAYOUT_FRAGMENTCHOOSELANGUAGE = 7;

  private static final int LAYOUT_FRAGMENTGALLERY = 8;

  private static final int LAYOUT_FRAGMENTITEMGALLERY = 9;

  private static final int LAYOUT_FRAGMENTMENU = 10;

  private static final int LAYOUT_FRAGMENTMENUVIEWPAGER = 11;

  private static final int LAYOUT_FRAGMENTPDF = 12;

  private static final int LAYOUT_FRAGMENTURL = 13;

  private static final int LAYOUT_FRAGMENTWEB = 14;

  private static final int LAYOUT_LAYOUTIMAGEFULLSCREEN = 15;

  private static final int LAYOUT_LISTITEMIMAGE = 16;

  private static final int LAYOUT_LISTITEMMENU = 17;

  private static final int LAYOUT_LISTITEMMENUTEST = 18;

  private static final int LAYOUT_LISTITEMVIDEO = 19;

  private static final int LAYOUT_LISTMENUITEMIMAGE = 20;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the initial capacity of
   * 20 matches the 20 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs one layout resource with its local code, so a new layout needs a constant, an
    // entry here, a switch case and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.activity_check_in, LAYOUT_ACTIVITYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.activity_image_fullscreen, LAYOUT_ACTIVITYIMAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.activity_video_fullscreen, LAYOUT_ACTIVITYVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_check_in, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_choose_language, LAYOUT_FRAGMENTCHOOSELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_item_gallery, LAYOUT_FRAGMENTITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_menu_viewpager, LAYOUT_FRAGMENTMENUVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_pdf, LAYOUT_FRAGMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_url, LAYOUT_FRAGMENTURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.layout_image_fullscreen, LAYOUT_LAYOUTIMAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.list_item_image, LAYOUT_LISTITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.list_item_menu, LAYOUT_LISTITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.list_item_menu_test, LAYOUT_LISTITEMMENUTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draverix.eventapp.R.layout.list_menu_item_image, LAYOUT_LISTMENUITEMIMAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole branch and reaches the null return at the
    // end, so layouts not listed here never throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the root view must carry a tag; a missing tag is an error, not a null
      // result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKIN: {
          // equals is called on the literal, so a tag that is not a String simply fails the match.
          // Example: layoutId R.layout.activity_main gives code 3, tag "layout/activity_main_0"
          // matches, and an ActivityMainBindingImpl is returned.
          if ("layout/activity_check_in_0".equals(tag)) {
            return new ActivityCheckInBindingImpl(component, view);
          }
          // A tag that does not match, such as a view tagged "layout/fragment_menu_0" passed with
          // the activity_check_in layout id, throws here instead of returning null.
          throw new IllegalArgumentException("The tag for activity_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEFULLSCREEN: {
          if ("layout/activity_image_fullscreen_0".equals(tag)) {
            return new ActivityImageFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFULLSCREEN: {
          // Both variants share one layout id, so only the tag string chooses between the
          // landscape class and the default class; a tag matching neither throws below.
          if ("layout-land/activity_video_fullscreen_0".equals(tag)) {
            return new ActivityVideoFullscreenBindingLandImpl(component, view);
          }
          if ("layout/activity_video_fullscreen_0".equals(tag)) {
            return new ActivityVideoFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKIN: {
          if ("layout/fragment_check_in_0".equals(tag)) {
            return new FragmentCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSELANGUAGE: {
          if ("layout/fragment_choose_language_0".equals(tag)) {
            return new FragmentChooseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMGALLERY: {
          if ("layout/fragment_item_gallery_0".equals(tag)) {
            return new FragmentItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUVIEWPAGER: {
          if ("layout/fragment_menu_viewpager_0".equals(tag)) {
            return new FragmentMenuViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDF: {
          if ("layout/fragment_pdf_0".equals(tag)) {
            return new FragmentPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTURL: {
          if ("layout/fragment_url_0".equals(tag)) {
            return new FragmentUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_url is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEFULLSCREEN: {
          if ("layout/layout_image_fullscreen_0".equals(tag)) {
            return new LayoutImageFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMAGE: {
          if ("layout/list_item_image_0".equals(tag)) {
            return new ListItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMENU: {
          if ("layout/list_item_menu_0".equals(tag)) {
            return new ListItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMENUTEST: {
          if ("layout/list_item_menu_test_0".equals(tag)) {
            return new ListItemMenuTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEO: {
          if ("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTMENUITEMIMAGE: {
          if ("layout/list_menu_item_image_0".equals(tag)) {
            return new ListMenuItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_menu_item_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every switch case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout this overload checks that the tag is
      // present and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and that null is turned into 0 instead of being
    // unboxed, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry: 1 gives "viewModel", 0 gives "_all",
    // and 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with a fresh library mapper is built on every call, sized for its single element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so under Java class initialization its table is built only when
   * convertBrIdToString first reads it; the ids must stay in step with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Same numbers as BR._all and BR.viewModel, paired with those fields' names as strings.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * 21 entries for 20 layouts, because activity_video_fullscreen is listed under two tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_check_in_0", com.draverix.eventapp.R.layout.activity_check_in);
      sKeys.put("layout/activity_image_fullscreen_0", com.draverix.eventapp.R.layout.activity_image_fullscreen);
      sKeys.put("layout/activity_main_0", com.draverix.eventapp.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.draverix.eventapp.R.layout.activity_splash);
      // The landscape and default tags map to the same resource id, so getLayoutId cannot tell the
      // variants apart; only getDataBinder, which checks the tag, picks the variant class.
      sKeys.put("layout-land/activity_video_fullscreen_0", com.draverix.eventapp.R.layout.activity_video_fullscreen);
      sKeys.put("layout/activity_video_fullscreen_0", com.draverix.eventapp.R.layout.activity_video_fullscreen);
      sKeys.put("layout/fragment_check_in_0", com.draverix.eventapp.R.layout.fragment_check_in);
      sKeys.put("layout/fragment_choose_language_0", com.draverix.eventapp.R.layout.fragment_choose_language);
      sKeys.put("layout/fragment_gallery_0", com.draverix.eventapp.R.layout.fragment_gallery);
      sKeys.put("layout/fragment_item_gallery_0", com.draverix.eventapp.R.layout.fragment_item_gallery);
      sKeys.put("layout/fragment_menu_0", com.draverix.eventapp.R.layout.fragment_menu);
      sKeys.put("layout/fragment_menu_viewpager_0", com.draverix.eventapp.R.layout.fragment_menu_viewpager);
      sKeys.put("layout/fragment_pdf_0", com.draverix.eventapp.R.layout.fragment_pdf);
      sKeys.put("layout/fragment_url_0", com.draverix.eventapp.R.layout.fragment_url);
      sKeys.put("layout/fragment_web_0", com.draverix.eventapp.R.layout.fragment_web);
      sKeys.put("layout/layout_image_fullscreen_0", com.draverix.eventapp.R.layout.layout_image_fullscreen);
      sKeys.put("layout/list_item_image_0", com.draverix.eventapp.R.layout.list_item_image);
      sKeys.put("layout/list_item_menu_0", com.draverix.eventapp.R.layout.list_item_menu);
      sKeys.put("layout/list_item_menu_test_0", com.draverix.eventapp.R.layout.list_item_menu_test);
      sKeys.put("layout/list_item_video_0", com.draverix.eventapp.R.layout.list_item_video);
      sKeys.put("layout/list_menu_item_image_0", com.draverix.eventapp.R.layout.list_menu_item_image);
    }
  }
}
