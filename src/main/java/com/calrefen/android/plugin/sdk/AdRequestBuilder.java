/*
 * Builds ad-server request URLs and the request JSON for one SDK context, and picks the video,
 * image and MRAID URLs to play or download from an ad's media files. The request side runs in
 * order. buildAdRequestUrl sets requestUrl, then buildRequestJson assembles the context sections,
 * and in its publisher step it appends the query pairs it does not map to JSON onto requestUrl;
 * getLastRequestUrl then hands the result out. buildRequestJson also records, from the OS major
 * version, whether HLS may be chosen, and the format preference in selectBitrateIndices reads that
 * flag. Selection ranks media files first by format preference and then into high, medium and low
 * bitrate bands whose limits are static, so applyTvBitrateRange widens them for every instance.
 * The playlist helpers turn the chosen URLs into playlist entries and skip any URL already
 * present, while hasPlayableCreative reports missing creatives through a tracker.
 */
package com.calrefen.android.plugin.sdk;

import android.net.Uri;
import android.os.Build;

import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdParams;
import com.calrefen.android.sdk.YuMeParentViewInfo;
import com.calrefen.android.sdk.YuMePlayType;
import com.calrefen.android.sdk.YuMePlayerException;
import com.calrefen.android.sdk.YuMeVideoAdFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.galsario.log.Logger;

/**
 * Holds per-request state for one PlayerHandle: requestUrl, the viewport string, and the HLS and
 * acceleration flags. The bitrate band limits are static and shared by all instances.
 */
final class AdRequestBuilder
{
    // Bit rate definition
    public static int lowBitrateMax      = 130;
    /**
     * Bands are inclusive at the top. Low runs from minBitrate to lowBitrateMax, medium is above
     * that up to this value, and high is above this up to highBitrateMax. With the defaults,
     * 100–130 is low, 131–150 is medium and 151–384 is high; anything below 100 or above 384 is in
     * no band.
     */
    public static int mediumBitrateMax   = 150;
    /**
     * addCreativeEntries also records this value as the bitrate of the high-band playlist entry,
     * in place of that file's own bitrate.
     */
    public static int highBitrateMax     = 384;
    /**
     * A file below this floor is in no band and can only be picked as the fallback first file of
     * its format.
     */
    public static int minBitrate         = 100;
    
    // Playlist Names
    private static String prerollPlaylist         = "dynamic_preroll_playlist";
    /**
     * buildAdRequestUrl appends vastExtension to the playlist name, so a midroll slot yields the
     * path segment dynamic_midroll_playlist.vast2xml.
     */
    private static String midrollPlaylist         = "dynamic_midroll_playlist";
    private static String postrollPlaylist        = "dynamic_postroll_playlist"; 
    /**
     * Appended to the playlist name for every slot type other than NONE, including slot types the
     * switch does not name.
     */
    private static String vastExtension           = ".vast2xml";
    
    // Minimum OS major versions for HLS and Hardware Acceleration Support
    private static int minHlsOsVersion            = 3;
    /**
     * Both minimums are compared with the major number of the OS version string.
     */
    private static int minHardwareAccelOsVersion  = 3;
    
    // Logger
    private Logger logger = Logger.getInstance();
    
    /**
     * The TV band limits are copied over the static bands by applyTvBitrateRange when the device
     * reports itself as a television; nothing else in the class reads them.
     */
    private int     tvLowBitrateMax    = 440;
    private int     tvMediumBitrateMax = 840;
    private int     tvHighBitrateMax   = 1600;
    /**
     * After the switch, a 300 kbps file moves from the high band (151–384) to the low band
     * (300–440), and a 1000 kbps file moves from no band into the high band (841–1600).
     */
    private int     tvMinBitrate       = 300;

    // Ad Requests
    private String unfilledRequestPath = "static_register_unfilled_request.gif";

    // Passed in Ad URL + Slot Type + Params (Browser Friendly URL)
    private String requestUrl     = null;
    /**
     * Package-visible copy of requestUrl. Only getLastRequestUrl refreshes it; the builders do not
     * update it themselves.
     */
    String         lastRequestUrl = null;
    
    // Viewport params for Player.
    private String viewPortParams = "";
    
    /**
     * Device formats in a fixed fallback order: HLS, MP4, 3GPP. In advanced selection they follow
     * the publisher's priority list, and HLS is dropped while hlsSupported is false.
     */
    private List supportedVideoFormats = new ArrayList();
    /**
     * Stays false until buildRequestJson reads a device OS major version of at least
     * minHlsOsVersion. Until then, advanced URL selection never admits HLS.
     */
    private boolean hlsSupported = false;
    
    /**
     * Set alongside hlsSupported in buildRequestJson, using the same leading-digit test against
     * minHardwareAccelOsVersion; nothing inside this class reads it.
     */
    public boolean hardwareAccelerationSupported = false; 

    // SDK Specific Data
    private PlayerHandle sdkContext;

    /**
     * Leaves sdkContext null and the format list empty, so the methods that dereference sdkContext
     * need the other constructor.
     */
    public AdRequestBuilder()
    {
    }

    /**
     * Binds the instance to the SDK context that supplies ad params, player, BSP and survey
     * objects, and seeds the device format fallback order.
     */
    public AdRequestBuilder(PlayerHandle sdkContext)
    {
        this.sdkContext = sdkContext;
        //Set the Video Ad Formats
        supportedVideoFormats.add(YuMeVideoAdFormat.VIDEO_HLS);
        supportedVideoFormats.add(YuMeVideoAdFormat.VIDEO_MP4);
        supportedVideoFormats.add(YuMeVideoAdFormat.VIDEO_3GPP);
    }

    // Return the index of the widest valid image, or the first valid image
    // if none has a positive width (-1 if there is no image)
    private static int getImageIndex(ArrayList mediaFiles)
    {
        // Scans every file once. A file counts as an image when its type contains "image" and its
        // URL is valid. Three images with widths 0, 300 and 200 give index 1. If every width is 0,
        // the first image's index is returned, because maxImgIdx only moves on a width strictly
        // above the running maximum, which starts at 0.
        int maxImageWidth = 0, imageWidth = 0;
        int firstImgIdx = -1, maxImgIdx = -1;

        for(int i = 0, size = mediaFiles.size(); i < size; i++)
        {
            MediaFile mediaFile = (MediaFile)mediaFiles.get(i);

            if(mediaFile != null)
            {
                String type = mediaFile.getType();

                if((type != null) &&
                   (StringUtils.isValid(mediaFile.getUrl())) &&
                   (type.contains("image")))
                {
                    imageWidth = mediaFile.getWidth();

                    if(firstImgIdx == -1)
                    {
                        firstImgIdx = i;
                    }

                    // The strict comparison keeps the earliest file on equal widths: widths 300
                    // and 300 return the first.
                    if(imageWidth > maxImageWidth)
                    {
                        maxImgIdx      = i;
                        maxImageWidth  = imageWidth;
                    }
                }
            }
        }

        // maxImgIdx stays -1 only when no image had a positive width, so the first image is
        // returned in that case; with no images at all, both indices are -1.
        return (maxImgIdx == -1) && (firstImgIdx >= 0) ? firstImgIdx : maxImgIdx;
    }

    // Prefer the alternate URL of the media file, fall back to its plain URL
    private static String getMediaUrl(MediaFile mediaFile)
    {
        // Returns null for a null file. Otherwise it returns the alternate URL when
        // StringUtils.isValid accepts it, and the plain URL when it does not, which may itself be
        // null or empty.
        String mediaUrl = null;

        if(mediaFile != null)
        {
            mediaUrl = mediaFile.getAlternateUrl();

            if(!StringUtils.isValid(mediaUrl))
            {
                mediaUrl = mediaFile.getUrl();
            }
        }

        return mediaUrl;
    }

    // Remove Duplicate Entries from list (array list is not sorted)
    private static List removeDuplicates(List list)
    {
        // Null or empty lists come back as the same reference; any other list produces a new list.
        // Each element is put as both key and value into a LinkedHashMap, which keeps the first
        // position of each value because re-putting an equal key does not reorder it: [A, B, A, C]
        // becomes [A, B, C].
        List uniqueList = list;

        if((uniqueList != null) && (uniqueList.size() > 0))
        {
            Map map = new LinkedHashMap();

            for(int i = 0; i < uniqueList.size(); i++)
            {
                map.put(uniqueList.get(i), uniqueList.get(i));
            }

            uniqueList = new ArrayList(map.values());
        }

        return uniqueList;
    }

    // Add the creatives of a container to the playlist
    private void addCreativeEntries(Playlist playlist,
                                    AssetContainer container,
                                    String adSlot,
                                    boolean playbackFailureSlate)
    {
        // Puts a container's chosen progressive videos and its widest image into the playlist
        // under adSlot, all with group id -1. The videos are one per bitrate band, picked with
        // downloadable true. With playbackFailureSlate true, only the image is added.
        ArrayList mediaFiles = (container != null) ? container.getMediaFiles() : null;

        if(mediaFiles != null)
        {
            int[] selectedIndices = selectBitrateIndices(mediaFiles, true);
            int   imageIndex      = getImageIndex(mediaFiles);

            if((selectedIndices != null) || (imageIndex != -1))
            {
                // Add only "Progressive" Creatives if Media/Video Url is valid
                if(!playbackFailureSlate)
                {
                    // Indices run high, medium, low, so entries are added in that order; -1 marks
                    // an empty band.
                    for(int i = 0; i < selectedIndices.length; i++)
                    {
                        if(selectedIndices[i] != -1)
                        {
                            String mediaUrl = ((MediaFile)mediaFiles.get(selectedIndices[i])).getUrl();
                            int    bitrate  = ((MediaFile)mediaFiles.get(selectedIndices[i])).getBitrate();

                            // Slot 0 is the high band, and its entry records highBitrateMax
                            // instead of the file's bitrate; medium and low entries keep their
                            // real bitrate. With the default bands, a 300 kbps high-band file is
                            // stored as 384.
                            bitrate = (i == 0) ? highBitrateMax : bitrate;

                            int fileSize = ((MediaFile)mediaFiles.get(selectedIndices[i])).getFileSize();

                            addPlaylistEntry(playlist,
                                             mediaUrl,
                                             MediaType.VIDEO,
                                             fileSize,
                                             bitrate,
                                             adSlot,
                                             -1);
                        }
                    }
                }

                // Add Control Image in case (Image Url is valid)
                if(imageIndex != -1)
                {
                    // The image entry is stored with bitrate 0 and the same slot name as the
                    // videos.
                    String mediaUrl = ((MediaFile)mediaFiles.get(imageIndex)).getUrl();
                    int    fileSize = ((MediaFile)mediaFiles.get(imageIndex)).getFileSize();

                    addPlaylistEntry(playlist,
                                     mediaUrl,
                                     MediaType.IMAGE,
                                     fileSize,
                                     0,
                                     adSlot,
                                     -1);
                }

            }
        }
    }

    // Add an entry to the playlist unless its URL is already present
    private static void addPlaylistEntry(Playlist playlist,
                                         String mediaUrl,
                                         MediaType type,
                                         int fileSize,
                                         int bitrate,
                                         String slotName,
                                         int groupId)
    {
        // A null URL adds nothing. Otherwise the existing entries are scanned linearly, and the
        // call returns early if any entry has an equal URL, so the slot, size and group recorded
        // first for a URL are kept. A new entry starts with downloaded set to false.
        if(mediaUrl != null)
        {
            ArrayList entries = playlist.getEntries();

            if(entries != null)
            {
                for(int i = 0, size = entries.size(); i < size; i++)
                {
                    PlaylistEntry entry = (PlaylistEntry)entries.get(i);

                    if((entry != null) && (mediaUrl.equals(entry.getUrl())))
                    {
                        return;
                    }
                }
            }

            PlaylistEntry newEntry = new PlaylistEntry();

            newEntry.setUrl(mediaUrl);
            newEntry.setMediaType(type);
            newEntry.setFileSize(fileSize);
            newEntry.setBitrate(bitrate);
            newEntry.setSlotName(slotName);
            newEntry.setDownloaded(false);
            newEntry.setGroupId(groupId);

            playlist.addEntry(newEntry);
        }
    }

    // Push Custom Params to the JSON Object
    private void appendPublisherParams(JSONObject jsonObj) throws JSONException
    {
        // Reads the geography and yume_sdk objects that earlier sections put into jsonObj;
        // getJSONObject throws JSONException when either is missing, so this step must run after
        // both are built. The demography and content objects start with empty strings and empty
        // arrays, so every key exists even without publisher values.
        JSONObject geoJsonObj   = null;
        JSONObject yumeJsonObj  = null;
        JSONObject demoJsonObj  = new JSONObject();
        JSONObject contJsonObj  = new JSONObject();

        try
        {
            geoJsonObj  = jsonObj.getJSONObject("geography");
            yumeJsonObj = jsonObj.getJSONObject("yume_sdk");

            demoJsonObj.put("age", "");
            demoJsonObj.put("gender", "");
            appendJsonArrayParam(demoJsonObj, "interests", "");
            appendJsonArrayParam(demoJsonObj, "keywords", "");
            demoJsonObj.put("income", "");
            demoJsonObj.put("education", "");

            contJsonObj.put("guid", "");
            contJsonObj.put("title", "");
            contJsonObj.put("duration", "");
            contJsonObj.put("ad_break", "");
            appendJsonArrayParam(contJsonObj, "categories", "");
            appendJsonArrayParam(contJsonObj, "tags", "");

            Uri.Builder adUrlBuilder = null;

            // qsParams holds publisher pairs in query form. For example,
            // "age=30&interests=a,b&foo=bar" sets demography age to "30", sets interests to
            // ["a","b"], and appends foo=bar to requestUrl.
            String qsParams = sdkContext.adParams.qsParams;

            if(qsParams != null)
            {
              if(requestUrl != null)
              {
                // Unrecognized pairs are kept only when requestUrl already exists, which
                // buildAdRequestUrl provides; with requestUrl null, they are dropped.
                adUrlBuilder = Uri.parse(requestUrl).buildUpon();
              }

              String[] stringsArray = qsParams.split("&");

              for(int j = 0; j < stringsArray.length; j++)
              {
                if(!stringsArray[j].equals(""))
                {
                  // Splitting on "=" keeps only the first two pieces, so "k=a=b" gives the value
                  // "a". Because split drops trailing empty strings, "k=" and "k" each yield one
                  // piece and are skipped.
                  String[] subStringsArray = stringsArray[j].split("=");

                  if(subStringsArray.length > 1)
                  {
                      String name  = subStringsArray[0];
                      String value = subStringsArray[1];

                      // Names match case-insensitively. Scalar keys overwrite their default, so
                      // the last pair for a name wins, while array keys append, so "tags=a&tags=b"
                      // yields ["a","b"].
                      if(name.equalsIgnoreCase("age"))
                      {
                          demoJsonObj.put("age", value);
                      }
                      else if(name.equalsIgnoreCase("gender"))
                      {
                          demoJsonObj.put("gender", value);
                      }
                      else if(name.equalsIgnoreCase("interests"))
                      {
                          appendJsonArrayParam(demoJsonObj, "interests", value);
                      }
                      else if(name.equalsIgnoreCase("keywords"))
                      {
                          appendJsonArrayParam(demoJsonObj, "keywords", value);
                      }
                      else if(name.equalsIgnoreCase("income"))
                      {
                          demoJsonObj.put("income", value);
                      }
                      else if(name.equalsIgnoreCase("education"))
                      {
                          demoJsonObj.put("education", value);
                      }
                      else if(name.equalsIgnoreCase("guid"))
                      {
                          contJsonObj.put("guid", value);
                      }
                      else if(name.equalsIgnoreCase("title"))
                      {
                          contJsonObj.put("title", value);
                      }
                      else if(name.equalsIgnoreCase("duration"))
                      {
                          contJsonObj.put("duration", value);
                      }
                      else if(name.equalsIgnoreCase("categories"))
                      {
                          appendJsonArrayParam(contJsonObj, "categories", value);
                      }
                      else if(name.equalsIgnoreCase("tags"))
                      {
                          appendJsonArrayParam(contJsonObj, "tags", value);
                      }
                      else if(name.equalsIgnoreCase("ad_break"))
                      {
                          contJsonObj.put("ad_break", value);
                      }
                      else if(name.equalsIgnoreCase("state"))
                      {
                          // Geography values are set only when the geography object was found;
                          // client_ip is stored under the ip_address key.
                          if(geoJsonObj != null)
                          {
                              geoJsonObj.put("state", value);
                          }
                      }
                      else if(name.equalsIgnoreCase("city"))
                      {
                          if(geoJsonObj != null)
                          {
                              geoJsonObj.put("city", value);
                          }
                      }
                      else if(name.equalsIgnoreCase("postal_code"))
                      {
                          if(geoJsonObj != null)
                          {
                              geoJsonObj.put("postal_code", value);
                          }
                      }
                      else if(name.equalsIgnoreCase("client_ip"))
                      {
                          if(geoJsonObj != null)
                          {
                              geoJsonObj.put("ip_address", value);
                          }
                      }
                      else if(name.equalsIgnoreCase("publisher_channel"))
                      {
                          jsonObj.put("publisher_channel", value);
                      }
                      else if(name.equalsIgnoreCase("publisher_page"))
                      {
                          jsonObj.put("publisher_page", value);
                      }
                      else if(name.equalsIgnoreCase("playlist_version"))
                      {
                          jsonObj.put("playlist_version", value);
                      }
                      else if(name.equalsIgnoreCase("protocol_version"))
                      {
                          jsonObj.put("protocol_version", value);
                      }
                      else if(name.equalsIgnoreCase("imu"))
                      {
                          // imu appends to the top-level array that the common section created
                          // empty.
                          appendJsonArrayParam(jsonObj, "imu", value);
                      }
                      else if(name.equalsIgnoreCase("exclude_placements"))
                      {
                          // exclude_placements appends to the empty array that the SDK section
                          // placed in yume_sdk.
                          appendJsonArrayParam(yumeJsonObj, "exclude_placements", value);
                      }
                      else
                      {
                        // Generate the request as Browser Friendly Url.
                        if (adUrlBuilder != null)
                          adUrlBuilder.appendQueryParameter(name, value);
                      }
                  }
                }
              }
              // Rebuild the request URL with the remaining publisher params
              if(adUrlBuilder != null)
              {
                // The rebuilt URL replaces requestUrl, so a second call on the same requestUrl
                // appends the unrecognized pairs again. Uri.Builder encodes each appended name and
                // value.
                requestUrl = adUrlBuilder.build().toString();
              }
            } 
            

            // Demography and content are attached last, replacing any earlier values under those
            // keys.
            jsonObj.put("demography", demoJsonObj);
            jsonObj.put("content", contJsonObj);
        }
        catch(JSONException jsonException)
        {
            logger.error("Exception appending Publisher Params to JSON Object.");
            throw jsonException;
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    // Push Array Params to the JSON Object
    private void appendJsonArrayParam(JSONObject jsonObj, String key, String value) throws JSONException
    {
        // Appends the comma-separated pieces of value to the array under key. It creates the array
        // when the key holds none and writes it back, so the key always exists afterwards. Empty
        // pieces are skipped: "a,,b" adds "a" and "b", and an empty value only ensures an empty
        // array.
        try
        {
            JSONArray jsonArray = jsonObj.optJSONArray(key);

            jsonArray = (jsonArray == null) ? new JSONArray() : jsonArray;

            if(jsonArray != null)
            {
                // Parse and Add Entries to Array (separated by ",")
                if(value != "")
                {
                    String[] valuesArray = value.split(",");

                    if(valuesArray != null)
                    {
                        for(int i = 0; i < valuesArray.length; i++)
                        {
                            if(!valuesArray[i].equals(""))
                            {
                                jsonArray.put(valuesArray[i]);
                            }
                        }
                    }
                }

                jsonObj.put(key, jsonArray);
            }
        }
        catch(JSONException jsonException)
        {
            logger.error("Exception appending " + key + " JSON Array.");
            throw jsonException;
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    // Check if we have at least 1 Creative (suitable for Download or Streaming)
    private boolean hasSuitableCreative(AssetContainer container,
                                        boolean downloadable,
                                        boolean playbackFailureSlate,
                                        boolean pfWrapperDownload)
    {
        // Uses the same band indices as the URL selectors. A video counts when any band index is
        // set and pfWrapperDownload is false; this includes the fallback first file outside every
        // band. The image counts when pfWrapperDownload is true, or when no video was found and
        // playbackFailureSlate is true. A container holding only an image returns false for
        // (false, false) and true for (true, false) or (false, true).
        boolean    hasCreative  = false;
        ArrayList  mediaFiles   = null;

        mediaFiles = (container != null) ? container.getMediaFiles() : null;

        if(mediaFiles != null)
        {
            int[] selectedIndices = selectBitrateIndices(mediaFiles, downloadable);
            int   imageIndex      = getImageIndex(mediaFiles);

            if((selectedIndices != null) || (imageIndex != -1))
            {
                // Any selected video counts, unless only the image is wanted
                if(!pfWrapperDownload && (selectedIndices != null) &&
                   ((selectedIndices[0] != -1) ||
                    (selectedIndices[1] != -1) ||
                    (selectedIndices[2] != -1)))
                {
                    hasCreative = true;
                }

                // In case only the image is wanted, or no video was found
                // and playback failure slate is true, accept the image if present
                if((pfWrapperDownload || ((hasCreative == false) && playbackFailureSlate)) &&
                   (imageIndex != -1))
                {
                    hasCreative = true;
                }
            }
        }

        return hasCreative;
    }

    // Return a single entry each for: [Hi, Med, Lo]
    private int[] selectBitrateIndices(ArrayList mediaFiles, boolean downloadable)
    {
        // Returns band indices [high, medium, low] for the first format in the preference list
        // that has at least one usable file of that type. Advanced selection builds that list from
        // the publisher's priority formats followed by the device formats; HLS is dropped while
        // hlsSupported is false, and duplicates are removed. Without advanced selection, the
        // player manager's default types are used. An empty list returns null, and when no format
        // matches, the last format's all -1 array is returned.
        List supportedVideoTypes = null;

        if(sdkContext.advancedUrlSelection)
        {
          /* get the video formats have been specified by the publisher as a preference list from sdk settings */
          List publisherPreferredFormats = sdkContext.adParams.videoAdFormatsPriorityList;

          logger.debug("Video Ad Formats Priority List Set by the publisher " + publisherPreferredFormats);

          if (publisherPreferredFormats != null)
          {
            int size = publisherPreferredFormats.size();

            if (size > 0)
            {
              /* From the given priority list, select the video formats which are supported by this device and add those formats to the formats to be checked for getting the video url*/
              for(int i = 0; i < size; i++)
              {
                if(supportedVideoTypes == null)
                {
                  supportedVideoTypes = new ArrayList();
                }
                /* Add HLS only if the device's OS supports it */
                final YuMeVideoAdFormat videoFormat = (YuMeVideoAdFormat)publisherPreferredFormats.get(i);
                if(videoFormat.equals(YuMeVideoAdFormat.VIDEO_HLS) && !hlsSupported)
                {
                  logger.debug("HLS video format is not supported by this device");
                  continue;
                }
                /* add the video format supported by this device to the formats to be checked */
                supportedVideoTypes.add(videoFormat.getValue());
              }
            }
          }

          /* Select the rest of the Ad Formats which are supported by this device which are not in the publisher's priority list and check for the creative */
          for(int i = 0; i < supportedVideoFormats.size(); i++)
          {
            if(supportedVideoTypes == null)
            {
              supportedVideoTypes = new ArrayList();
            }

            /* Add HLS only if the device's OS supports it */
            final YuMeVideoAdFormat videoFormat = (YuMeVideoAdFormat)supportedVideoFormats.get(i);
            if(videoFormat.equals(YuMeVideoAdFormat.VIDEO_HLS) && !hlsSupported)
            {
              logger.debug("HLS video format is not supported by this device");
              continue;
            }
            /* matching is done on the format value */
            supportedVideoTypes.add(videoFormat.getValue());
          }
          /* remove the duplicates from the given formats */
          supportedVideoTypes = removeDuplicates(supportedVideoTypes);
          logger.debug("List of priority Video Ad Formats " + supportedVideoTypes);
        }

        /* if no formats have been collected then use the default video types */
        if (supportedVideoTypes == null)
        {
          // Also reached when advanced selection collected nothing, as on an instance with an
          // empty device format list and no publisher list.
          supportedVideoTypes = sdkContext.playerManager.getDefaultVideoTypes();
        }

        int[] selectedIndices = null;
        /* Select an index for each bitrate range based on the priority order in supportedVideoTypes */
        for (int i = 0, size = supportedVideoTypes.size(); i < size; i++)
        {
          String videoType = (String) supportedVideoTypes.get(i);
          /*Get the indices of the video urls matching this format type*/
          selectedIndices = selectIndicesForFormat(mediaFiles, downloadable, videoType);
          /* If there is atleast one url of the given type then consider that the preference for given format type is satisfied.
          */
          if ((selectedIndices[0] != -1 || selectedIndices[1] != -1 || selectedIndices[2] != -1))
            return selectedIndices;
        }
        return selectedIndices;
    }

    /*
    * selects an index for high, medium and low bitrates from the list of urls, that support the required format
    */
    private int[] selectIndicesForFormat(ArrayList mediaFiles, boolean downloadable, String videoTypeReq)
    {
      // For each band, keeps the index of the highest-bitrate file of the requested type that has
      // a valid URL; slot 0 is high, 1 is medium and 2 is low. With the default bands and bitrates
      // 120, 128, 140, 300 and 500 at indices 0–4: 128 replaces 120 in low, 140 is medium, 300 is
      // high, and 500 is in no band, giving [3, 2, 1].
      int[] returnIndices = new int[3];

      returnIndices[0] = -1;
      returnIndices[1] = -1;
      returnIndices[2] = -1;

      int firstVideoIdx = -1;

      for (int i = 0, size = mediaFiles.size(); i < size; i++)
      {
        MediaFile mediaFile = (MediaFile) mediaFiles.get(i);

        if (mediaFile != null)
        {
          String type = mediaFile.getType();

          if (type != null)
          {
            int bitrate = mediaFile.getBitrate();

            if (StringUtils.isValid(mediaFile.getUrl()))
            {
              // A missing or empty delivery type passes this filter; only a set, non-progressive
              // value skips the file.
              if (downloadable)
              {
                String deliveryType = mediaFile.getDelivery();

                // For Media Downloading Add only "Progressive"
                // As other creatives can be chunked or streaming
                // i.e. classifies to delivery type as "Streaming"
                if (StringUtils.isValid(deliveryType) && !deliveryType.equalsIgnoreCase("progressive"))
                {
                  logger.debug("Delivery Type not suitable for downloading: " + StringUtils.toDisplayString(mediaFile.getUrl()));
                  continue;
                }
              }

              if (type.equalsIgnoreCase(videoTypeReq))
              {

                // The first file of the type is remembered whatever its bitrate, for use when no
                // band is filled.
                if (firstVideoIdx == -1)
                {
                  firstVideoIdx = i;
                }

                if ((bitrate >= minBitrate) && (bitrate <= lowBitrateMax))
                {
                  if (returnIndices[2] == -1)
                  {
                    returnIndices[2] = i;
                  }
                  else
                  {
                    // Replacement needs a strictly higher bitrate, so on equal bitrates the
                    // earlier file stays.
                    if (((MediaFile) mediaFiles.get(returnIndices[2])).getBitrate() < bitrate)
                    {
                      returnIndices[2] = i; // superceed previous
                    }
                  }
                }
                else if ((bitrate > lowBitrateMax) && (bitrate <= mediumBitrateMax))
                {
                  if (returnIndices[1] == -1)
                  {
                    returnIndices[1] = i;
                  }
                  else
                  {
                    if (((MediaFile) mediaFiles.get(returnIndices[1])).getBitrate() < bitrate)
                    {
                      returnIndices[1] = i; // superceed previous
                    }
                  }
                }
                else if ((bitrate > mediumBitrateMax) && (bitrate <= highBitrateMax))
                {
                  if (returnIndices[0] == -1)
                  {
                    returnIndices[0] = i;
                  }
                  else
                  {
                    if (((MediaFile) mediaFiles.get(returnIndices[0])).getBitrate() < bitrate)
                    {
                      returnIndices[0] = i; // superceed previous
                    }
                  }
                }
              } // if (type.eqauls(videoTypeReq)
            } // URL check
          } // type check
        } // mediaFile != null
      } // for loop
      // When the type exists but no file fell in a band, the first matching file goes in the high
      // slot; if the only file of the type is a 500 kbps file at index 2, the result is [2, -1,
      // -1]. With no file of the type, all three slots stay -1.
      if (returnIndices[0] == -1 && returnIndices[1] == -1 && returnIndices[2] == -1)
      {
        returnIndices[0] = firstVideoIdx; // there is no suitably shaped slate
      }
      return returnIndices;
    }

    /**
     * Joins with commas the GUIDs of stored entries whose slot type equals slotType, in store
     * order. A comma follows each match unless it is the last entry of the whole store, so a
     * trailing comma can remain and is cut afterwards. Entries [PREROLL g1, MIDROLL g2] for
     * PREROLL give "g1," and then "g1". No match gives an empty string.
     */
    private String getAdGuids(YuMeAdBlockType slotType)
    {
        String adGuids = "";
        ArrayList adGuidArray = sdkContext.adGuidStore.getEntries();

        if(adGuidArray != null)
        {
            int entriesCount = adGuidArray.size();

            for(int i = 0; i < entriesCount; i++)
            {
                AdGuidEntry currentEntry = (AdGuidEntry)adGuidArray.get(i);

                if((currentEntry != null) && (currentEntry.getSlotType() == slotType))
                {
                    adGuids += currentEntry.getGuid();

                    if(i < (entriesCount - 1))
                    {
                        adGuids += ",";
                    }
                }
            }
        }

        if(adGuids != "")
        {
            if(adGuids.lastIndexOf(",") == (adGuids.length() - 1))
            {
                adGuids = adGuids.substring(0, adGuids.length() - 1);
            }
        }
        else
        {
            adGuids = "";
        }

        return adGuids;
    }

    // MRAID Ad Tag Url Selector Function
    public String getMraidUrl(AssetContainer container)
    {
      // Reads only the first media file of the container, without checking its type, and returns
      // its alternate or plain URL through getMediaUrl; a null container gives null.
      ArrayList  mediaFiles = null;
      mediaFiles = (container != null) ? container.getMediaFiles() : null;
      String mraidUrl = null;
      if(mediaFiles != null)
      {
        mraidUrl  = getMediaUrl((MediaFile)mediaFiles.get(0));
      }
      if(StringUtils.isValid(mraidUrl))
        logger.info("Selected MRAID Url: " + mraidUrl);

      return mraidUrl;
    }


    // Main Video Url Selector Function
    public String getVideoUrl(AssetContainer container, String placementName)
    {
        // Picks one video URL to stream. Band indices come from selectBitrateIndices with
        // downloadable false, so delivery type is ignored. In advanced selection, the band order
        // depends on whether high bitrate is allowed; otherwise high, medium, low is always tried.
        String videoUrl = null;
        ArrayList  mediaFiles = null;

        mediaFiles = (container != null) ? container.getMediaFiles() : null;

        if(mediaFiles != null)
        {
          if(sdkContext.advancedUrlSelection)
          {
            boolean isHighBitrateSupported  = sdkContext.adParams.bSupportHighBitRate;
            // With auto network detection on, a cellular connection switches to low-first order
            // even when the publisher allows high bitrate. A failed lookup leaves the type as
            // NONE, which keeps the publisher setting.
            boolean isAutoNetworkDetectSet    = sdkContext.adParams.bSupportAutoNetworkDetect;

            if(isAutoNetworkDetectSet)
            {
              YuMeConnectionType eConnectionType = YuMeConnectionType.NONE;

              try
              {
                eConnectionType = sdkContext.bsp.YuMeBSP_GetConnectionType();
              }
              catch(YuMeBSPException exception)
              {
                exception.printStackTrace();
              }

              boolean bWifiConnected = (eConnectionType == YuMeConnectionType.WIFI) ? true : false;
              boolean bMobileConnection = (eConnectionType == YuMeConnectionType.CELLULAR) ? true : false;
              if(!bWifiConnected && bMobileConnection)
              {
                isHighBitrateSupported = false;
              }
            }

            int[] selectedIndices = selectBitrateIndices(mediaFiles, false);

            if(selectedIndices != null)
            {
              if(isHighBitrateSupported)
              {
                // Each step fills videoUrl only while it is still null, so the first band with an
                // index wins. A band whose file yields a null URL falls through to the next band.
                videoUrl = (selectedIndices[0] != -1) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[0])) : null;
                videoUrl = ((videoUrl == null) && (selectedIndices[1] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[1])) : videoUrl;
                videoUrl = ((videoUrl == null) && (selectedIndices[2] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[2])) : videoUrl;
              }
              else // In case High Bit-rate is false, give preference to Low
              {
                // For example, indices [3, -1, 1] give file 1 (low) in this branch and file 3
                // (high) in the branch above.
                videoUrl = (selectedIndices[2] != -1) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[2])) : null;
                videoUrl = ((videoUrl == null) && (selectedIndices[1] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[1])) : videoUrl;
                videoUrl = ((videoUrl == null) && (selectedIndices[0] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[0])) : videoUrl;

              }

              // Fall back to the first valid MP4 file if there is no video url by now.
              if (videoUrl == null) {
                // This fallback runs only in advanced selection, and only when
                // selectBitrateIndices returned an array. It takes the first file whose type is
                // video/mp4 (in any case) and whose URL is valid, ignoring bitrate.
                int mp4VideoIdx = -1;
                 if (mediaFiles != null)
                 {
                   for(int i = 0, size = mediaFiles.size(); i < size; i++)
                   {
                     MediaFile mediaFile = (MediaFile)mediaFiles.get(i);

                     if(mediaFile != null)
                     {
                       String type = mediaFile.getType();
                       if((StringUtils.isValid(mediaFile.getUrl())) &&
                          (type != null) && type.equalsIgnoreCase("video/mp4"))
                       {  
                         mp4VideoIdx = i;
                         break;
                       }
                     }
                   }
                }
                videoUrl = (mp4VideoIdx != -1) ?  getMediaUrl((MediaFile)mediaFiles.get(mp4VideoIdx)) : null;
              }
            }
          }
          else
          {
            // Without advanced selection, high bitrate is always preferred and there is no MP4
            // fallback.
            int[] selectedIndices = selectBitrateIndices(mediaFiles, false);
            if(selectedIndices != null)
            {
              // Prefer high, then medium, then low bitrate
              videoUrl = (selectedIndices[0] != -1) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[0])) : null;
              videoUrl = ((videoUrl == null) && (selectedIndices[1] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[1])) : videoUrl;
              videoUrl = ((videoUrl == null) && (selectedIndices[2] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[2])) : videoUrl;
            }
          }
        }

        // The placement name only changes the log text.
        if(StringUtils.isValid(videoUrl))
        {
            logger.info("Selected Video Url" +
                    ((placementName == null) ? ": " : " (Slate Id: " + placementName + "): ") +
                     videoUrl);
        }

        return videoUrl;
    }

   /**
    * Returns null for a null slotUrl. Otherwise it appends to slotUrl the player size, SDK and
    * device fields, every publisher pair, and the slot type name. Publisher pairs pass through
    * without the name matching done in appendPublisherParams, and requestUrl is left untouched.
    */
   public String buildSlotUrl(String slotUrl, YuMeAdBlockType slotType)
   {
      // Return case for null Urls
      if(slotUrl == null)
      {
        return null;
      }

      int     adWidth         = 0;
      int     adHeight        = 0;
      String  adSlotParams    = "";
      YuMePlayerInfo playerInfo = sdkContext.playerManager.playerInfo;

      // Fetch the player info directly when the cached one is missing
      try
      {
        // Width and height come from the cached player info, or else from the player itself. A
        // YuMePlayerException leaves playerInfo null, so the size falls back to 0 by 0 instead of
        // aborting the URL.
        playerInfo = (playerInfo == null) ? sdkContext.player.YuMePlayer_GetPlayerInfo() : playerInfo;
      }
      catch(YuMePlayerException exception)
      {
        exception.printStackTrace();
      }

      adWidth  = (playerInfo != null) ? playerInfo.width  : 0;
      adHeight = (playerInfo != null) ? playerInfo.height : 0;

      // Parameters are joined with "&"; only the device values are encoded. slotUrl is expected to
      // carry its own "?" query already, and publisher values go in exactly as given.
      adSlotParams += slotUrl + "&domain=" + sdkContext.adParams.domainId;
      adSlotParams += "&width="  + Integer.toString(adWidth);
      adSlotParams += "&height=" + Integer.toString(adHeight);
      adSlotParams += "&sdk_ver=" + SdkVersion.getVersion();
      adSlotParams += "&platform=" + "Android";
      adSlotParams += "&make=" + Uri.encode(Build.MANUFACTURER);
      adSlotParams += "&model=" + Uri.encode(Build.MODEL);
      adSlotParams += "&sw_ver=" + Uri.encode(Build.VERSION.RELEASE);

      String qsParams = sdkContext.adParams.qsParams;

      if(qsParams != null)
      {
        String[] stringsArray = qsParams.split("&");

        for(int j = 0; j < stringsArray.length; j++)
        {
          if(!stringsArray[j].equals(""))
          {
              String[] subStringsArray = stringsArray[j].split("=");

              if(subStringsArray.length > 1)
              {
                String name  = subStringsArray[0];
                String value = subStringsArray[1];

                // Pairs follow the same split rules as the other builders: "k=a=b" adds k=a, and
                // "k=" is dropped. qsParams "age=30&foo=bar" adds "&age=30&foo=bar".
                adSlotParams += "&" + name + "=" + value;
              }
          }
        }
      }

      String slotTypeName = "";

      if(slotType == YuMeAdBlockType.PREROLL)
      {
        slotTypeName = "PREROLL";
      }
      else if(slotType == YuMeAdBlockType.MIDROLL)
      {
        slotTypeName = "MIDROLL";
      }
      else if(slotType == YuMeAdBlockType.POSTROLL)
      {
        slotTypeName = "POSTROLL";
      }

      // Any slot type other than the three rolls, including NONE, yields an empty slot_type value.
      adSlotParams += "&slot_type=" + slotTypeName;

      return adSlotParams;
   }

   /**
    * The band fields are static, so switching them here changes selection for every builder in the
    * process. No method in this class sets them back to the defaults.
    */
   public void applyTvBitrateRange()
   {
     // Use the TV bitrate range when running on a television
     YuMeDeviceInfo deviceInfo = sdkContext.bspHandler.getDeviceInfo();
     YuMeDeviceType deviceType = deviceInfo.eType;

     if(deviceType == YuMeDeviceType.TELEVISION)
     {
      logger.info("Setting Bitrate Range for Google TV...");

      minBitrate       = tvMinBitrate;
      lowBitrateMax    = tvLowBitrateMax;
      mediumBitrateMax = tvMediumBitrateMax;
      highBitrateMax   = tvHighBitrateMax;
     }
   }

    // Donor function for placement list
    public void addPlacementEntries(Playlist playlist)
    {

      // Fills the playlist according to the kind of ad content. Image ads add only their image,
      // because playbackFailureSlate is true. MRAID ads add nothing. Extension ads add each banner
      // slot's creatives and logos under its slot id. Other ads add their video and image
      // creatives with no slot name.
      AdContent adContent = playlist.getAdContent();

      if(adContent != null)
      {
        if(adContent.imageAd)
        {
          addCreativeEntries(playlist, adContent.assets, null, true);
        }
        else if(!adContent.mraidAd)
        {
          if(adContent.extensionAd)
          {
            if(adContent.extensions != null)
            {
              Map bannerExtensions = adContent.extensions.getSlots();
              ArrayList bannerPlacementIds = adContent.extensions.getSlotIds();
              if(bannerExtensions != null && bannerPlacementIds != null)
              {
                // Slots are walked in the order given by getSlotIds; an id with no config in the
                // slot map is skipped.
                for(int j = 0, bannerPlacementCount = bannerPlacementIds.size(); j < bannerPlacementCount; j++)
                {
                  String extAdSlotId = (String)bannerPlacementIds.get(j);
                  BannerAdConfig bannerSlot = (BannerAdConfig)bannerExtensions.get(extAdSlotId);
                  if(bannerSlot != null)
                  {
                    addCreativeEntries(playlist, bannerSlot.assets, extAdSlotId, false);
                    HashMap logoEntries = bannerSlot.getEntries();

                    if(logoEntries != null)
                    {
                      for(Map.Entry pairs : (Set<Map.Entry>)logoEntries.entrySet())
                      {
                        LogoAsset logoEntry = (LogoAsset)pairs.getValue();
                        if(logoEntry != null)
                        {
                          String url = logoEntry.getUrl();
                          int fileSize = logoEntry.getFileSize();
                          // Logo entries use group id 0, unlike creative entries, which use -1. A
                          // logo URL already in the playlist keeps its first entry.
                          addPlaylistEntry(playlist,
                                           url,
                                           MediaType.IMAGE,
                                           fileSize,
                                           0,
                                           extAdSlotId,
                                           0);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          else
          {
            addCreativeEntries(playlist, adContent.assets, null, false);
          }
        }
      }
    }

    /**
     * Until buildAdRequestUrl runs again, appendPublisherParams drops unrecognized publisher pairs
     * and getLastRequestUrl returns null.
     */
    public void clearRequestUrl()
    {
      requestUrl = null;
    }

    // Builds a URL with current slot name
    public void buildAdRequestUrl(YuMeAdBlockType slotType)
    {
      // Replaces requestUrl with the ad server URL plus one path segment and the domain and uuid
      // parameters. The segment is the slot's playlist name plus vastExtension. NONE keeps "/"
      // with no extension, and any other slot type the switch does not name gets "/" plus the
      // extension.
      String playlistName = "/";

      switch(slotType)
      {
        case PREROLL:
          playlistName = prerollPlaylist;
          break;

        case MIDROLL:
          playlistName = midrollPlaylist;
          break;

        case POSTROLL:
          playlistName = postrollPlaylist;
          break;

        default:
          break;
      }

      playlistName = (slotType != YuMeAdBlockType.NONE) ? (playlistName + vastExtension) : playlistName;

      // The builder initialized using parse utility with baseUri will parse the entire url present in baseUri.
      Uri.Builder adUrlBuilder = Uri.parse(sdkContext.adParams.adServerUrl).buildUpon();

      adUrlBuilder.appendPath(playlistName);
      adUrlBuilder.appendQueryParameter("domain", sdkContext.adParams.domainId);

      String uuid = sdkContext.bspHandler.getUuid();

      // The uuid parameter is omitted when the BSP has no valid uuid.
      if(StringUtils.isValid(uuid))
      {
        adUrlBuilder.appendQueryParameter("uuid", uuid);
      }

      // Publisher pairs are added later, by appendPublisherParams during buildRequestJson.
      requestUrl = adUrlBuilder.build().toString();
    }

    // Check that the ad carries at least one usable creative; otherwise
    // log the missing creative and fire the creative absent tracker
    public boolean hasPlayableCreative(AdContent adContent, boolean downloadable)
    {
      // Checks one kind of content. For extension ads, only the first slot id is tested, and its
      // image is accepted when no video qualifies. For MRAID ads, any file typed
      // application/x-javascript with api framework mraid (case-insensitive) and a valid URL
      // counts. Other ads use band selection, needing only the image when imageAd is true. A false
      // result logs the placement and fires CREATIVE_ABSENT with the ad's tracking info; null
      // content returns false without a tracker.
      boolean hasCreative = false;

      if(adContent != null)
      {
        if(adContent.extensionAd)
        {
          Map bannerExtensions = (adContent.extensions != null) ? adContent.extensions.getSlots() : null;

          if(bannerExtensions != null)
          {
            ArrayList bannerPlacementIds = adContent.extensions.getSlotIds();

            if(bannerPlacementIds != null)
            {
              // Only the first slot is consulted, even when the extensions hold several banner
              // slots.
              BannerAdConfig bannerSlot = (BannerAdConfig)bannerExtensions.get(bannerPlacementIds.get(0));

              // Passing playbackFailureSlate as true lets the banner's image stand in when it has
              // no video.
              hasCreative = (bannerSlot != null) ? hasSuitableCreative(bannerSlot.assets, downloadable, true, false) : false;
            }
          }
        }
        else if(adContent.mraidAd)
        {
          logger.debug("Inside MRAID Ad check " + adContent.mraidAd);

          ArrayList mediaFiles = (adContent.assets != null) ? adContent.assets.getMediaFiles() : null;

          if(mediaFiles != null)
          {
            // The loop does not stop at the first match; any one qualifying file makes the result
            // true.
            for(int i = 0, size = mediaFiles.size(); i < size; i++)
            {
              MediaFile mediaFile = (MediaFile)mediaFiles.get(i);

              if(mediaFile != null)
              {
                String type         = mediaFile.getType();
                String url          = mediaFile.getUrl();
                String apiFramework = mediaFile.getApiFramework();

                logger.debug("MRAID type : " + type + " : url : " + url + " : apiFrameWork : " + apiFramework);

                if(StringUtils.isValid(type) && StringUtils.isValid(apiFramework) && StringUtils.isValid(url) &&
                   type.equalsIgnoreCase("application/x-javascript") &&
                   apiFramework.equalsIgnoreCase("mraid"))
                {
                  hasCreative = true;
                }
              }
            }
          }
        }
        else
        {
          // imageAd is passed as pfWrapperDownload, so an image ad passes on its image alone and
          // its videos are ignored.
          hasCreative = hasSuitableCreative(adContent.assets, downloadable, false, adContent.imageAd);
        }

        if(!hasCreative)
        {
          // The placement name defaults to an empty string when the content has no placement.
          String placementName = "";

          if(adContent.placement != null)
          {
            placementName = adContent.placement.getName();
          }

          if(adContent.extensionAd)
          {
            logger.error("No appropriate Video (or) Logo Url(s) Received: Placement: " + placementName);
          }
          else
          {
            if(adContent.imageAd)
            {
              logger.error("No appropriate Image Url(s) Received: Placement: " + placementName);
            }

            if(adContent.mraidAd)
            {
              logger.error("No appropriate MRAID Url(s) Received: Placement: " + placementName);
            }
            else
            {
              logger.error("No appropriate Video Url(s) Received: Placement: " + placementName);
            }
          }

          sdkContext.bspHandler.fireTracker(TrackerEvent.CREATIVE_ABSENT, adContent.trackingInfo);
        }
      }

      return hasCreative;
    }

    // Returns last built URL (Not Browser Friendly)
    public String getLastRequestUrl()
    {
      // Records the URL in lastRequestUrl before returning it. The returned URL includes the
      // publisher pairs only if buildRequestJson ran after buildAdRequestUrl.
      lastRequestUrl = requestUrl;

      return requestUrl;
    }

    // Builds the unfilled request URL for the given slot
    public String buildImageRequestUrl(YuMeAdBlockType slotType)
    {
      // Builds a standalone URL for the unfilled-request path, independent of requestUrl. It
      // carries the same fields as buildSlotUrl, but through Uri.Builder, so every name and value,
      // publisher pairs included, is percent-encoded.
      String playlistName = unfilledRequestPath;

      Uri.Builder adUrlBuilder = Uri.parse(sdkContext.adParams.adServerUrl).buildUpon();

      adUrlBuilder.appendPath(playlistName);
      adUrlBuilder.appendQueryParameter("domain", sdkContext.adParams.domainId);

      // Fetch the player info directly when the cached one is missing
      YuMePlayerInfo playerInfo = sdkContext.playerManager.playerInfo;

      try
      {
        playerInfo = (playerInfo == null) ? sdkContext.player.YuMePlayer_GetPlayerInfo() : playerInfo;
      }
      catch(YuMePlayerException exception)
      {
        exception.printStackTrace();
      }

      int adWidth  = (playerInfo != null) ? playerInfo.width  : 0;
      int adHeight = (playerInfo != null) ? playerInfo.height : 0;

      adUrlBuilder.appendQueryParameter("width", Integer.toString(adWidth));
      adUrlBuilder.appendQueryParameter("height", Integer.toString(adHeight));
      adUrlBuilder.appendQueryParameter("sdk_ver", SdkVersion.getVersion());
      adUrlBuilder.appendQueryParameter("platform", "Android");
      adUrlBuilder.appendQueryParameter("make", Build.MANUFACTURER);
      adUrlBuilder.appendQueryParameter("model", Build.MODEL);
      adUrlBuilder.appendQueryParameter("sw_ver", Build.VERSION.RELEASE);

      String qsParams = sdkContext.adParams.qsParams;

      if(qsParams != null)
      {
        String[] stringsArray = qsParams.split("&");

        for(int j = 0; j < stringsArray.length; j++)
        {
          if(!stringsArray[j].equals(""))
          {
              String[] subStringsArray = stringsArray[j].split("=");

              if(subStringsArray.length > 1)
              {
                String name  = subStringsArray[0];
                String value = subStringsArray[1];

                // Every publisher pair is appended, recognized or not, using the same split rules
                // as the other builders.
                adUrlBuilder.appendQueryParameter(name, value);
              }
          }
        }
      }

      String slotTypeName = "";

      if(slotType == YuMeAdBlockType.PREROLL)
      {
        slotTypeName = "PREROLL";
      }
      else if(slotType == YuMeAdBlockType.MIDROLL)
      {
        slotTypeName = "MIDROLL";
      }
      else if(slotType == YuMeAdBlockType.POSTROLL)
      {
        slotTypeName = "POSTROLL";
      }

      adUrlBuilder.appendQueryParameter("slot_type", slotTypeName);

      return adUrlBuilder.build().toString();
    }

  // PF Wrapper Video Url Selector Function
  public String getPfVideoUrl(AssetContainer container, String placementName)
  {
        // Chooses a video URL for download. Because downloadable is true, non-progressive delivery
        // is skipped. It tries high, then medium, then low band, with no network check and no MP4
        // fallback.
        String videoUrl  = null;
        ArrayList  mediaFiles = null;

        mediaFiles = (container != null) ? container.getMediaFiles() : null;

        if(mediaFiles != null)
        {
            int[] selectedIndices = selectBitrateIndices(mediaFiles, true);

            if(selectedIndices != null)
            {
                videoUrl = (selectedIndices[0] != -1) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[0])) : null;
                videoUrl = ((videoUrl == null) && (selectedIndices[1] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[1])) : videoUrl;
                videoUrl = ((videoUrl == null) && (selectedIndices[2] != -1)) ? getMediaUrl((MediaFile)mediaFiles.get(selectedIndices[2])) : videoUrl;
            }
        }

        if(StringUtils.isValid(videoUrl))
        {
            logger.info("Selected PF Video Url" +
                    ((placementName == null) ? ": " : " (Slate Id: " + placementName + "): ") +
                     videoUrl);
        }

        return videoUrl;
  }

  // Image Url Selector Function, placement name for debug logs
  public String getImageUrl(AssetContainer container, String placementName)
  {
        // Returns the alternate or plain URL of the widest image chosen by getImageIndex, or null
        // when the container has no image.
        String imageUrl  = null;
        ArrayList  mediaFiles = null;

        mediaFiles = (container != null) ? container.getMediaFiles() : null;

        if(mediaFiles != null)
        {
            int imageIndex = getImageIndex(mediaFiles);

            if(imageIndex != -1)
            {
                imageUrl = getMediaUrl((MediaFile)mediaFiles.get(imageIndex));
            }
        }

        if(StringUtils.isValid(imageUrl))
        {
            logger.info("Selected Image Url" +
                    ((placementName == null) ? ": " : " (Slate Id: " + placementName + "): ") +
                     imageUrl);
        }

        return imageUrl;
  }

    /**
     * Like getMraidUrl, reads only the first media file and returns its display placement type; a
     * null container gives null.
     */
    public String getMraidDisplayPlacementType(AssetContainer container)
    {
      ArrayList  mediaFiles = null;
      mediaFiles = (container != null) ? container.getMediaFiles() : null;
      String mraidDisplay = null;
      if(mediaFiles != null)
      {
        mraidDisplay  = ((MediaFile)mediaFiles.get(0)).getDisplayPlacementType();
      }
      if(StringUtils.isValid(mraidDisplay))
        logger.info("Selected MRAID DisplayPlacementType : : " + mraidDisplay);

      return mraidDisplay;
    }

  /**
   * Builds the request as {client_data, context}. Context sections are added in this order:
   * common, player, device, connection, geography, SDK, publisher pairs, survey and mediation.
   * Each section logs JSON failures and rethrows, and any failure nulls the whole context while
   * the request is still assembled. The order matters: the player section fills viewPortParams,
   * which the device section writes as ytp, and appendPublisherParams needs geography and yume_sdk
   * already in place.
   */
  public JSONObject buildRequestJson(YuMeAdBlockType operatingSlot)
  {
    JSONObject request = null, context = null;


    try
    {
      JSONObject surveyInfo = null;

      YuMeAdParams adParams   = sdkContext.adParams;

      // Creating request object
      context = new JSONObject();

      // Adding Common Params to the request
      try
      {
        context.put("domain", adParams.domainId);
        context.put("publisher_channel", "");
        context.put("publisher_page", "");

        Calendar calendar = Calendar.getInstance();
        // Both values come from one Calendar reading. The time pattern gives hours, minutes,
        // seconds and the zone offset, as in "14:05:09 +0000".
        context.put("local_time", new SimpleDateFormat("HH:mm:ss Z").format(calendar.getTime()));
        context.put("local_date", new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime()));
        context.put("playlist_version", "v2");
        context.put("protocol_version", "2.0");

        // Empty IMU array
        appendJsonArrayParam(context, "imu", "");

        context.put("referrer", "");
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending Common Params to JSON Object.");
        throw jsonException;
      }
      catch(Exception exception)
      {
        throw exception;
      }

      // Adding Player Params to request
      try
      {
        JSONObject playerParams = new JSONObject();

        // Use internal player info values if available
        YuMePlayerInfo playerInfo = sdkContext.playerManager.playerInfo;

        // In case internal Player info is not available, get it from
        // the player directly.
        playerInfo = (playerInfo != null) ? playerInfo : sdkContext.player.YuMePlayer_GetPlayerInfo();

        if(playerInfo != null)
        {
          playerParams.put("version", playerInfo.version);
        }

        // Parent view info supplies the player's width, height and its left,top position. When it
        // is null, width and height are empty strings and the position part is a bare comma.
        YuMeParentViewInfo parentViewInfo = sdkContext.plugin.adapter.YuMePluginAdapter_GetParentViewInfo();

        String visibilityFlag;

        if(parentViewInfo != null)
        {
          playerParams.put("width", Integer.toString(parentViewInfo.width));
          playerParams.put("height", Integer.toString(parentViewInfo.height));
          visibilityFlag = Integer.toString(parentViewInfo.left) + "," + Integer.toString(parentViewInfo.top);
        }
        else
        {
          logger.info("Setting empty ViewPort params for Player.");
          playerParams.put("width", "");
          playerParams.put("height", "");
          visibilityFlag = ",";
        }

        int contentWidth = 0, contentHeight = 0;

        /*send content view size only*/
        int[] contentViewSize = new int[2];
        // The BSP writes the content view width into slot 0 and the height into slot 1.
        sdkContext.bsp.YuMeBSP_GetContentViewSize(contentViewSize);
        contentWidth = contentViewSize[0];
        contentHeight = contentViewSize[1];

        // A content view of 1080 by 1920 with 75 px of status and title bars gives a height of
        // 1845, so a parent at left 0, top 75 yields ytp "0,0,1080,1845,0,75,1080,1845". Without
        // parent info, the height stays 1920 and ytp becomes "0,0,1080,1920,,,1080,1920".
        if(parentViewInfo != null)
        {
          /*subtract the height of title bar and status bar height from content view, to get the player height.*/
          contentHeight = contentHeight - parentViewInfo.statusBarAndTitleBarHeight;
        } 

        // Always consider the player default is at 0,0 of the content view
        String ytpString = "0" + "," +
                            "0" + "," +
                            Integer.toString(contentWidth) + "," +
                            Integer.toString(contentHeight) + "," +
                            visibilityFlag + "," +
                            Integer.toString(contentWidth) + "," +
                            Integer.toString(contentHeight);

        // Set the Request String for later usage
        viewPortParams = ytpString;

        // Repeats the empty width and height already set for a null parent view, so the player
        // object holds empty strings either way.
        if(parentViewInfo == null)
        {
          logger.info("Setting empty ViewPort params for Player.");
          playerParams.put("width", "");
          playerParams.put("height", "");
        }

        context.put("player", playerParams);
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending Player Params to JSON Object.");
        throw jsonException;
      }
      catch(Exception exception)
      {
        throw exception;
      }

      // Adding Device Params to request
      try
      {
        StorageInfo storageInfo = sdkContext.bspHandler.getStorageInfo();

        JSONObject deviceParams = new JSONObject();
        YuMeDeviceInfo deviceInfo = sdkContext.bspHandler.getDeviceInfo();

        // The device fields and both capability flags are set only when device info exists.
        // Otherwise the device object carries just ad_tracking, and the flags keep their previous
        // values.
        if(deviceInfo != null)
        {
          deviceParams.put("uuid", deviceInfo.uuid);
          deviceParams.put("make", deviceInfo.make);
          deviceParams.put("model", deviceInfo.model);
          deviceParams.put("os", deviceInfo.osPlatform);
          deviceParams.put("os_version", deviceInfo.swVersion);

          String deviceSpecs = deviceInfo.swVersion;
          logger.debug("isHLSSupportedByDevice OS Version " + deviceSpecs);
          boolean hlsOsSupported = false;
          // Only the leading digits of swVersion are read, so "4.4.2" gives 4, which meets the
          // minimum of 3, and "10" gives 10. A version with no leading digit, such as "R", counts
          // as below the minimum.
          if (StringUtils.isValid(deviceSpecs))
          {
            String leadingDigits = deviceSpecs.replaceFirst("\\D.*", "");
            if (StringUtils.isValid(leadingDigits))
            {
              hlsOsSupported = (Integer.parseInt(leadingDigits) >= minHlsOsVersion);
            }
          }
          // Stored on the instance so that later selectBitrateIndices calls can admit HLS; no
          // other method assigns this flag.
          hlsSupported = hlsOsSupported;

          deviceSpecs = deviceInfo.swVersion;
          logger.debug("isHardwareAccelerationSupportedByDevice OS Version " + deviceSpecs);
          boolean hardwareAccelSupported = false;
          if (StringUtils.isValid(deviceSpecs))
          {
            String leadingDigits = deviceSpecs.replaceFirst("\\D.*", "");
            if (StringUtils.isValid(leadingDigits))
            {
              hardwareAccelSupported = (Integer.parseInt(leadingDigits) >= minHardwareAccelOsVersion);
            }
          }
          hardwareAccelerationSupported = hardwareAccelSupported;
          logger.debug("HLS video format supported by this device is : " + hlsSupported);

          deviceParams.put("width", Integer.toString(deviceInfo.displayWidth));
          deviceParams.put("height", Integer.toString(deviceInfo.displayHeight));

          if(storageInfo != null)
          {
            deviceParams.put("storage_quota_in_mb", Float.toString(storageInfo.maxPersistentStorageMB));
          }
          else
          {
            deviceParams.put("storage_quota_in_mb", "");
          }

          deviceParams.put("hardware_version", deviceInfo.hwVersion);
          deviceParams.put("user_agent", sdkContext.bsp.YuMeBSP_GetUserAgent());
          deviceParams.put("embedded_in", "");
          deviceParams.put("viewport", "");
          // ytp takes the viewport string built in the player section of this same call.
          deviceParams.put("ytp", viewPortParams);

          // Any play type other than click-to-play or auto-play, including a null one, is sent as
          // "none".
          String playType = "none";
          if (sdkContext.adParams.ePlayType == YuMePlayType.CLICK_TO_PLAY)
          {
            playType = "click_to_play";
          }
          else if (sdkContext.adParams.ePlayType  == YuMePlayType.AUTO_PLAY)
          {
            playType = "auto_play";
          }
          deviceParams.put("ypt", playType);
          deviceParams.put("language", "");
          deviceParams.put("pixel_aspect_ratio", "");
          deviceParams.put("screen_dpi", "");
          deviceParams.put("touch_screen_type", "");
          // Empty array is added for installed_browsers
          appendJsonArrayParam(deviceParams, "installed_browsers", "");
          deviceParams.put("sound_level", "");
          deviceParams.put("screen_width", Integer.toString(deviceInfo.displayWidth));
          deviceParams.put("screen_height", Integer.toString(deviceInfo.displayHeight));
          deviceParams.put("cpu_usage", "");
          deviceParams.put("disk_usage", "");
          deviceParams.put("ram_size", "");
          deviceParams.put("app_name", sdkContext.bsp.YuMeBSP_GetAppName());
          deviceParams.put("yume_user_agent", sdkContext.bsp.YuMeBSP_GetYuMeUserAgent());
          deviceParams.put("child_frame", "");
          deviceParams.put("embed_auto_detect", "false");
        }

        JSONObject adTrackingParams = new JSONObject();
        // The ad tracking values are added even when device info is missing.
        adTrackingParams.put("limit", sdkContext.bsp.YuMeBSP_GetIsLimitAdTrackingEnabledFlag());
        adTrackingParams.put("type", sdkContext.bsp.YuMeBSP_GetAdvertisingIdType());
        adTrackingParams.put("id", sdkContext.bsp.YuMeBSP_GetAdvertisingId());

        deviceParams.put("ad_tracking", adTrackingParams);

        context.put("device", deviceParams);
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending Device Params to JSON Object.");
        throw jsonException;
      }
      catch(Exception exception)
      {
        throw exception;
      }

      // Adding Connection Params to request
      try
      {
        JSONObject connectionParams = new JSONObject();
        // Device info is fetched again for each section. Connection type and bandwidth appear only
        // when connection info exists.
        YuMeDeviceInfo deviceInfo = sdkContext.bspHandler.getDeviceInfo();

        if(deviceInfo != null)
        {
          connectionParams.put("service_provider", deviceInfo.serviceProvider);
        }

        ConnectionInfo connectionInfo = sdkContext.bspHandler.getConnectionInfo();

        if(connectionInfo != null)
        {
          connectionParams.put("type", connectionInfo.connectionType);
          connectionParams.put("bandwidth", Integer.toString(connectionInfo.lineSpeedKbps));
        }

        context.put("connection", connectionParams);
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending Connection Params to JSON Object.");
        throw jsonException;
      }
      catch(Exception exception)
      {
        throw exception;
      }

      // Adding Geography Params to request
      try
      {
        JSONObject geographyParams = new JSONObject();
        YuMeDeviceInfo deviceInfo = sdkContext.bspHandler.getDeviceInfo();

        if(deviceInfo != null)
        {
          geographyParams.put("country", deviceInfo.countryCode);
          geographyParams.put("state", deviceInfo.state);
          geographyParams.put("city", deviceInfo.city);
          geographyParams.put("postal_code", deviceInfo.postalCode);
        }


        // gyroscope and an empty ip_address are always added; a publisher client_ip pair later
        // overwrites ip_address.
        geographyParams.put("gyroscope", sdkContext.bsp.YuMeBSP_GetDeviceOrientation());
        geographyParams.put("ip_address", "");

        context.put("geography", geographyParams);
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending Geography Params to JSON Object.");
        throw jsonException;
      }
      catch(Exception exception)
      {
        throw exception;
      }

      // Adding YuMe SDK Params to request
      try
      {
        JSONObject yumeSdkParams = new JSONObject();

        String yumeSdkVersion     = SdkVersion.getVersion();
        yumeSdkParams.put("version", yumeSdkVersion);
        yumeSdkParams.put("pre_fetch", "false");
        appendJsonArrayParam(yumeSdkParams, "ad_guid", "");
        // JSONObject.put replaces the earlier value, so pre_fetch ends as "true". The first
        // ad_guid call creates an empty array and the second appends the slot's GUIDs, so "g1,g3"
        // becomes ["g1","g3"].
        yumeSdkParams.put("pre_fetch", "true");
        appendJsonArrayParam(yumeSdkParams, "ad_guid", getAdGuids(operatingSlot));

        // Empty exclude placements array, filled from publisher params
        appendJsonArrayParam(yumeSdkParams, "exclude_placements", "");
        yumeSdkParams.put("sdk_url", "");

        yumeSdkParams.put("major_version", "");
        yumeSdkParams.put("major_revision", "");
        yumeSdkParams.put("minor_version", "");
        yumeSdkParams.put("minor_revision", "");

        // yume_sdk must be in context before the publisher step, which looks it up to extend
        // exclude_placements.
        context.put("yume_sdk", yumeSdkParams);
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending YuMe SDK Params to JSON Object.");
        throw jsonException;
      }
      catch(Exception exception)
      {
        throw exception;
      }

      // Appending Params passed by Publisher to request
      appendPublisherParams(context);

      // Adding Survey Params to request
      try
      {
        // The survey is reported as enabled with type html whenever a survey object is attached to
        // the SDK context.
        surveyInfo = new JSONObject();

        if(sdkContext.survey != null)
        {
          // Survey is Enable.
          surveyInfo.put("enabled", "true");
          surveyInfo.put("type", "html");
        }
        else
        {
          surveyInfo.put("enabled", "false");
          surveyInfo.put("type", "");
        }

        context.put("survey", surveyInfo);
      }
      catch(JSONException jsonException)
      {
        logger.error("Exception appending Survey Params to JSON Object.");
        throw jsonException;
      }
      catch (Exception exception)
      {
        throw exception;
      }

      JSONObject DFPSDK = new JSONObject();
      DFPSDK.put("id", "");
      DFPSDK.put("name", "");
      DFPSDK.put("version", "");
      JSONObject MobileAppSDK =  new JSONObject();
      MobileAppSDK.put("id", "");
      MobileAppSDK.put("name", "");
      MobileAppSDK.put("version", "");
      JSONObject AdMobSDK =  new JSONObject();
      AdMobSDK.put("id", "");
      AdMobSDK.put("name", "");
      AdMobSDK.put("version", "");
      // mediation_sdks is read back first; since no earlier step sets it, it is sent as an empty
      // array.
      JSONArray medSDKs = context.optJSONArray("mediation_sdks");

      medSDKs = (medSDKs == null) ? new JSONArray() : medSDKs;

      context.put("mediation_sdks", medSDKs);
    }
    catch(JSONException jsonException)
    {
      jsonException.printStackTrace();
      logger.error("Exception creating Request JSON Object.");
      // A failure in any section ends up here and leaves context null; the request object below is
      // still built.
      context = null;
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
      context = null;
    }

    try
    {
      // fetch Survey Client data so it can be passed to the server.
      JSONObject clientDataObj = null;
      // Creating root object.
      request = new JSONObject();

      // client_data is always present. It holds the survey's client data when available, and an
      // empty object otherwise, including when the survey call throws YuMeSurveyException.
      if(sdkContext.survey != null)
      {
        // Setting the client_data param
        try
        {
          clientDataObj = null;
          try
          {
            clientDataObj = sdkContext.survey.YuMeSurvey_GetClientDataJSONObj();
          }
          catch(YuMeSurveyException exception)
          {
            exception.printStackTrace();
          }

          //if there is no survey client data, add dummy value to create a valid json.
          clientDataObj = clientDataObj != null ? clientDataObj : new JSONObject();
          request.put("client_data", clientDataObj);
        }
        catch(JSONException jsonException)
        {
          logger.error("Exception appending survey client data Params to JSON Object.");
          throw jsonException;
        }
        catch(Exception exception)
        {
          throw exception;
        }
      }
      else
      {
        // Adding empty client data, survey is not in use.
        request.put("client_data", new JSONObject());
      }

      // Adding context param to request
      request.put("context", context);
    }
    catch(JSONException jsonException)
    {
      jsonException.printStackTrace();
      logger.error("Exception creating Survey Request JSON Object.");
      // Only a failure while building the root object returns null; a failed context alone does
      // not.
      request = null;
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
      request = null;
    }

    return request;
  }

}
