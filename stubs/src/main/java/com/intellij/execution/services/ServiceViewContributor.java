// Stand-in for the host IDE platform: gives the Services view its nodes (extension point serviceViewContributor).
package com.intellij.execution.services;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import java.util.List;

public interface ServiceViewContributor<T> {
  ExtensionPointName<ServiceViewContributor<?>> CONTRIBUTOR_EP_NAME = ExtensionPointName.create("com.intellij.serviceViewContributor");

  List<T> getServices(Project project);

  ServiceViewDescriptor getServiceDescriptor(Project project, T service);
}
