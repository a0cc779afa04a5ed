/*
 * Callbacks a view implements to show loading, show a message and show an AuthResult, plus a
 * constant name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ViewContract {
  String name = StringDecoder.decode(new byte[]{}, new byte[]{});

  void showLoading();  

  void showMessage(String message);  

  //展示结果
  void showResult(AuthResult byteData);
}
