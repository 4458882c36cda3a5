/*
 * Keeps only the response body text; the status code is not kept.
 */
package unnamed;

import com.quickjoy.lib.jkhttp.Response;

public final class AdpResult {
  public final String content;

  public AdpResult(Response response) {
    this.content = response.body;
  }
}
