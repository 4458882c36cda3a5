package unnamed;

import com.quickjoy.lib.jkhttp.Response;

/**
 * The ad platform's reply; content is its body.
 */
public final class AdpResult {
  public final String content;

  public AdpResult(Response response) {
    this.content = response.body;
  }
}
