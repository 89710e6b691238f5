/*
 * Completion listener for stopping the remote display: it picks a success or failure message from
 * the task result, passes it to the service's zzdn, then calls access$3600 on the service with
 * null.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa
  implements OnCompleteListener<Void>
{
  private CastRemoteDisplayLocalService zzeke;

  zzaa(CastRemoteDisplayLocalService service)
  {
    this.zzeke = service;
  }
  
  @Override
  public final void onComplete(@NonNull Task<Void> task)
  {
    String str;
    if (task.isSuccessful()) {
      str = "remote display stopped";
    } else {
      str = "Unable to stop the remote display, result unsuccessful";
    }
    this.zzeke.zzdn(str);
    CastRemoteDisplayLocalService.access$3600(this.zzeke, null);
  }
}
