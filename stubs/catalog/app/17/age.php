{
 "returnCode": "1",
 "ages": [
  {
   "title": "0-2岁",
   "cat_contents": [
    {
     "conid": 1,
     "title": "小手拍拍",
     "pic_s": "",
     "playurl": ""
    }
   ]
  },
  {
   "title": "3-6岁",
   "cat_contents": []
  }
 ]
}
