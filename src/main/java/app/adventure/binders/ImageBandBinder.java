/*
 * Binds a markdown image band into a list row: it reads the URL from the band's commonmark Image
 * node, sizes a loading placeholder from a "<width>x<height>" part of that URL, and loads the
 * image with Picasso into the row's image view. Picasso reports to a LoadListener built with this
 * binder and the holder, and hideLoadingViewsFor lets code outside the instance hide the loading
 * views. When the node's first child is the text "vid " followed by a valid URL, tapping the image
 * opens VideoPlayActivity and a play button is shown.
 */
package app.adventure.binders;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.activities.VideoPlayActivity;

import androidx.core.util.Pair;

import app.account.helpers.TrackingSource;

import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.ImageBand;

import org.commonmark.node.Image;
import org.commonmark.node.Text;

public class ImageBandBinder extends BandAdapter
{
  // Picks the "<width>x<height>" size out of an image URL
  public static final Pattern SIZE_PATTERN = Pattern.compile("(\\d+)x(\\d+).(.*)");

  public ImageBandBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen) {
    super(baseContext, context, fragmentManager, sourceScreen);
  }

  /**
   * Static route to hideLoadingViews for callers that hold a binder and a holder but run outside
   * the binder instance.
   */
  public static void hideLoadingViewsFor(ImageBandBinder binder, ImageBandHolder holder)
  {
    binder.hideLoadingViews(holder);
  }

  @Override
  public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
    final View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.image_binder_item, parent, false);
    return new ImageBandHolder(view);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ImageBandHolder imageBandHolder = (ImageBandHolder) holder;
    ImageBand imageBand = (ImageBand) items.get(position);
    String url = ((Image) imageBand.node).getDestination();
    Pair<Integer, Integer> size = null;
    // For ".../cellar_800x600.jpg" group 1 is 800 and group 2 is 600. The last group runs to the
    // end of the URL, so the first match uses up the rest of the string and a later find returns
    // false; a number too long for an int throws NumberFormatException and leaves size null.
    final Matcher matcher = SIZE_PATTERN.matcher(url);
    while(matcher.find())
    {
      try
      {
        int width = Integer.parseInt(matcher.group(1));
        int height = Integer.parseInt(matcher.group(2));
        size = new Pair<>(width, height);
        break;
      } catch (NumberFormatException e) {
        //noinspection UnnecessaryContinue
        continue;
      }
    }

    // The placeholder takes the image's aspect ratio at the image view's current width: 600/800 of
    // a 1080-pixel-wide view gives 810. Before the view is laid out, getWidth returns 0, so the
    // height becomes 0.
    if (size != null) {
      ViewGroup.LayoutParams layoutParams = imageBandHolder.loadingView.getLayoutParams();
      float imageViewWidth = imageBandHolder.imageView.getWidth();
      int imageViewHeight = (int) (((float) size.second / (float) size.first) * imageViewWidth);
      layoutParams.height = imageViewHeight;
      imageBandHolder.loadingView.setLayoutParams(layoutParams);
      imageBandHolder.loadingView.setVisibility(View.VISIBLE);
      imageBandHolder.progressBar.setVisibility(View.VISIBLE);
    } else {
      // No size in the URL, so the placeholder and progress bar are hidden rather than shown at a
      // guessed height.
      hideLoadingViews(imageBandHolder);
    }

    Picasso.get().load(url).into(imageBandHolder.imageView, new LoadListener(this, imageBandHolder));

    // A text child of the form "vid <url>" turns the image into a video link
    if (imageBand.node.getFirstChild() instanceof Text && !TextUtils.isEmpty(((Text) imageBand.node.getFirstChild()).getLiteral())
            && ((Text) imageBand.node.getFirstChild()).getLiteral().startsWith("vid ")
            && URLUtil.isValidUrl(((Text) imageBand.node.getFirstChild()).getLiteral().replaceFirst("vid ", "")))
    {
      // replaceFirst takes a regex, but "vid " has no special characters, so only the leading
      // prefix is removed and the URL remains.
      final String videoUrl = ((Text) imageBand.node.getFirstChild()).getLiteral().replaceFirst("vid ", "");
      imageBandHolder.imageView.setOnClickListener(v ->
      {
        Intent startVideoPlayActivity = new Intent(context, VideoPlayActivity.class);
        startVideoPlayActivity.putExtra("EXTRA_NAME_VIDEO_URL", videoUrl);
        context.startActivity(startVideoPlayActivity);
      });
      imageBandHolder.playButton.setVisibility(View.VISIBLE);
    } else
    {
      // RecyclerView reuses holders, so the click listener and play button are reset here;
      // otherwise a recycled row could keep another band's video link.
      imageBandHolder.imageView.setOnClickListener(null);
      imageBandHolder.playButton.setVisibility(View.GONE);
    }
  }

  public final void hideLoadingViews(ImageBandHolder holder)
  {
    holder.loadingView.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.GONE);
  }

  public static class ImageBandHolder extends RecyclerView.ViewHolder
  {
    public final ImageView imageView;
    public final ImageView playButton;
    public View loadingView;
    public View progressBar;

    public ImageBandHolder(final View itemView) {
      super(itemView);

      imageView = itemView.findViewById(R.id.image_view);
      playButton = itemView.findViewById(R.id.play);
      loadingView = itemView.findViewById(R.id.loading_view);
      progressBar = itemView.findViewById(R.id.progress_bar);
    }
  }
}
