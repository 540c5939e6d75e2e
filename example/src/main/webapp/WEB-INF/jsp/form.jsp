<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:forEach items="${requestScope._pgd_error_messages}" var="error">
  <p style="color:red"><c:out value="${error.message}"/></p>
</c:forEach>
<form action="${empty param.action ? 'search' : param.action}.hdp" method="get">
  Name: <input name="name" value="<c:out value='${param.name}'/>">
  <button type="submit">Search</button>
</form>
