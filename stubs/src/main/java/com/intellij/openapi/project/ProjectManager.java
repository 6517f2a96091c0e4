// Stand-in for the host IDE platform: the projects that are open, and the default one.
package com.intellij.openapi.project;

import com.intellij.openapi.application.ApplicationManager;

public abstract class ProjectManager {
  public abstract Project[] getOpenProjects();

  public abstract Project getDefaultProject();

  public abstract Project loadAndOpenProject(String path);

  public static ProjectManager getInstance() {
    return ApplicationManager.getApplication().getService(ProjectManager.class);
  }
}
