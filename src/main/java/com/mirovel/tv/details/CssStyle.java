/*
 * Fills CSS format templates for HTML pages. Colors come from resources or arguments and become
 * six-digit hex strings. In the templates "%%" is a literal percent sign, and each "%s" takes one
 * argument in order.
 */
package com.mirovel.tv.details;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixrenex.widgets.R;

public class CssStyle {

  /**
   * Takes the background color, text color, font size and link color, in that order.
   */
  static String defaultCss = "<style>\n"
      + "html {  width: 100%% !important;}\n"
      + "\n"
      + "body {\n"
      + "\n"
      + "\t  padding-left: 16px !important;\n"
      + "\t  padding-right: 16px !important;\n"
      + "\t  padding-top: 10px !important;\n"
      + "\t  padding-bottom: 10px !important;\n"
      + "\t  width: 90%% !important;\n"
      + "\t background: %s;\n"
      + "\t margin: 0px !important; color: %s;\n"
      + "\t font-family:'Robotol-Light' !important;\n"
      + "\t font-size: %s; !important;\n"
      + "}\n"
      + "\n"
      + "a{color: %s !important;} \n"
      + "\n"
      + "\n"
      + " img{ width: 100%% !important; height: auto !important; }\n"
      + "\n"
      + "\n"
      + " iframe{ display: block !important; max-width: 100%% !important; overflow: hidden;}\n"
      + "\n"
      + "</style>";

  //html width, body width, background color, img width, img height, iframe max width

  public static String goaCss= "\n<style>\n"
      + "html { width: %s !important;}\n"
      + "\n"
      + "body {\n"
      + "\n"
      + "\t  overflow: hidden;\n"
      + "\t  text-align: center;\n"
      + "\t  padding-left: 0px !important;\n"
      + "\t  padding-right: 0px !important;\n"
      + "\t  padding-top: 0px !important;\n"
      + "\t  padding-bottom: 0px !important;\n"
      + "\t margin: 0px !important;\n"
      + "\t  width: %s !important;\n"
      + "\t background: %s;\n"
      + "}\n"
      + "\n"
      + "\n"
      + " img{ width: %s !important; height: %s !important; }\n"
      + "\n"
      + "\n"
      + " iframe{ display: block !important; max-width: %s !important; overflow: hidden;}\n"
      + "\n"
      + "\n </style>";


  /**
   * Resolves three colors, drops their alpha bytes and formats them as hex. The text size is
   * truncated to whole pixels: 15.7f gives "15px".
   */
  public static String defaultCss(float textSize,
      Context context){

    int webViewBackgroundColor = ContextCompat.getColor(context, 2131099710);

    int dataSheetTextColor = ContextCompat.getColor(context, 2131099719);
    int linksColor = ContextCompat.getColor(context, R.color.white);

    webViewBackgroundColor = webViewBackgroundColor & 0xffffff;

    // %06X zero-pads to six uppercase hex digits: 0xFF0A0B0C becomes "#0A0B0C".
    String backColor = String.format("#%06X", 0xFFFFFF & webViewBackgroundColor);
    String color = String.format("#%06X", 0xFFFFFF & dataSheetTextColor);
    String links = String.format("#%06X", 0xFFFFFF & linksColor);
    String fontSize = String.format("%dpx",new Float(textSize).intValue());
    return String.format(defaultCss,backColor,color,fontSize,links);

  }

  /**
   * Only the background color comes from the arguments. Every width is fixed at "100%" and the
   * image height at "auto".
   */
  public static String goaCss(Context context,String dimen1,String dimen2,
      int backgroundColor){

    int webViewBackgroundColor = backgroundColor;

    webViewBackgroundColor = webViewBackgroundColor & 0xffffff;

    // An alpha byte is dropped as well: 0x80FF0000 gives "#FF0000".
    String backColor = String.format("#%06X", 0xFFFFFF & webViewBackgroundColor,dimen1);

    return String.format(goaCss,"100%","100%",backColor,"100%","auto","100%");

  }

}
