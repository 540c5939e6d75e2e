<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="org.norlario.core.BeanFinder, org.norlario.config.GlobalConfig, org.norlario.core.Page" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%
  // the Page of this action, kept in the session under the action id
  Page pg = (Page) session.getAttribute(request.getParameter("actionId"));
  GlobalConfig globalConfig = BeanFinder.findGlobalConfig(request);
  request.setAttribute("pg", pg);
  request.setAttribute("globalConfig", globalConfig);
  request.setAttribute("links", globalConfig.getPageLinksPattern().output(pg, request));
%>
<c:set var="paging" value="_pagination.hdp?pagi_action_id=${param.actionId}"/>
<p>${pg.totalCount} persons found, page ${pg.currentPage + 1} of ${pg.totalPagesCount()}.
  <a href="index.jsp">New search</a></p>
<table border="1" cellpadding="4">
  <tr>
    <c:forEach items="id,name" var="column">
      <th><a href="${paging}&order_by=${column}">${column}</a>
        <c:if test="${pg.orderBy == column}">
          <img src="${pg.ascending ? globalConfig.sortUpImage : globalConfig.sortDownImage}" alt="${pg.ascending ? 'asc' : 'desc'}">
        </c:if>
      </th>
    </c:forEach>
  </tr>
  <c:forEach items="${query_result}" var="row">
    <tr><td>${row.ID}</td><td><c:out value="${row.NAME}"/></td></tr>
  </c:forEach>
</table>
<p>
  <c:forEach items="${links}" var="link">
    <c:choose>
      <c:when test="${link.pageNo == pg.currentPage}"><b>${link.label}</b></c:when>
      <c:otherwise><a href="${paging}&page_no=${link.pageNo}">${link.label}</a></c:otherwise>
    </c:choose>&nbsp;
  </c:forEach>
</p>
